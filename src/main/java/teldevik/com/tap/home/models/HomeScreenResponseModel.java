/*
 * Home screen entries; HomeScreensPresenter shows the titles whose moduleId matches its own.
 */
package teldevik.com.tap.home.models;

import java.util.List;

public class HomeScreenResponseModel {
    public List<HomeScreen> homeScreens;

    public static class HomeScreen {
        public int moduleId;
        public String title;
    }
}
