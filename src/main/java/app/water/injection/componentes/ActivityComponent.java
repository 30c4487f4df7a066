/*
 * Dagger component that builds on an AppComponent instance: it exposes everything AppComponent
 * exposes and adds injection into ApplicationActivity.
 */
package app.water.injection.componentes;

import app.water.injection.scope.ActivityScope;
import app.water.ui.activities.ApplicationActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent extends AppComponent {

    void inject(ApplicationActivity applicationActivity);

}
