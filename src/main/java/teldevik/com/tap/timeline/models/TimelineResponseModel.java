/*
 * One page of timeline posts as plain strings, cached whole under the timeline key.
 */
package teldevik.com.tap.timeline.models;

import java.util.List;

public class TimelineResponseModel {
    public List<String> posts;
}
