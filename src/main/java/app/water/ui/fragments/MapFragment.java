package app.water.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.water.R;
import app.water.config.AppData;
import app.water.config.AppRecord;
import app.water.jobs.BasicJob;
import app.water.models.basics.BasicsResponse;
import app.water.ui.activities.ApplicationActivity;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the map with a marker at the coordinates BasicJob stores, and queues a BasicJob to
 * refresh them; the marker moves when its answer arrives.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {

    @Inject
    JobManager jobManager;

    GoogleMap mMap;

    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        jobManager.addJobInBackground(new BasicJob(ApplicationActivity.getPriority()));
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        showMarker();
    }

    /**
     * Only a 200 answer has stored new coordinates; other codes leave the marker where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicsResponse event) {
        if (event.getCode() == 200) {
            showMarker();
        }
    }

    /**
     * Puts the single marker at the stored coordinates. Before the map is ready, onMapReady does
     * it; with no stored coordinates there is no marker.
     */
    private void showMarker() {
        if (mMap == null) {
            return;
        }
        try {
            LatLng latLng = new LatLng(Double.valueOf(AppRecord.get(AppRecord.LAT, "")),
                    Double.valueOf(AppRecord.get(AppRecord.LONG, "")));
            mMap.clear();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
            markerOptions.position(latLng);
            mMap.addMarker(markerOptions);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
