/*
 * Order states as id and name pairs, the input that OrderStates.init loads into its map.
 */
package teldevik.com.tap.orderonline.models.responsemodel;

import java.util.List;

public class OrderStatesResponseModel {
    public List<OrderState> orderStates;

    public static class OrderState {
        public int id;
        public String name;
    }
}
