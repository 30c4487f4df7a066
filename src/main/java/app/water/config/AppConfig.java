/*
 * Central constants for server addresses, the currency label, the app folder name and the fallback
 * language code.
 */
package app.water.config;

public interface AppConfig {

    String SERVER_HOST = "https://appserver.example/";

    String SERVER_HOST_FILES = "https://appserver.example";

    String SERVER_URL = "https://appserver.example/api/";

    String SERVER_URL_EN="http://staging.example/demo/api/";


    String CURRENCY = "";

    String APP_FOLDER_NAME = ".todays";

    String DEFAULT_LANGUAGE = "ar";
}
