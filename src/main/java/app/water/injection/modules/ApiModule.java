package app.water.injection.modules;

import dagger.Module;

/**
 * Declared by AppComponent; it provides nothing, so no instance is ever used.
 */
@Module
public class ApiModule {
}
