package app.water.ui.activities.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.water.config.AppData;
import app.water.config.AppRecord;
import app.water.injection.componentes.ActivityComponent;
import app.water.injection.componentes.DaggerActivityComponent;
import app.water.jobs.base.BaseJob;

import butterknife.ButterKnife;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the activities: sets the layout from getContentViewId(), binds its views and applies the
 * Calligraphy default font.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Subclasses may use their bound views right after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected abstract int getContentViewId();

    /**
     * A new ActivityComponent on top of the application's AppComponent, so both share the
     * application's singletons.
     */
    public ActivityComponent getComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(AppData.getInstance().getAppComponent())
                .build();
    }

    /**
     * Priority for queued jobs, as AppData stores it on every start.
     */
    public static int getPriority() {
        return AppRecord.getInt(AppRecord.PRIORITY, BaseJob.UI_HIGH);
    }
}
