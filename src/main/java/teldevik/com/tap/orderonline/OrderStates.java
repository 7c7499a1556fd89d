/*
 * Process-wide map from order state id to name, shared through one static instance whatever
 * context is passed in. init replaces the whole map, a repeated id keeps its last name, and
 * getName returns null for an id that was never loaded.
 */
package teldevik.com.tap.orderonline;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import teldevik.com.tap.orderonline.models.responsemodel.OrderStatesResponseModel;

public class OrderStates {

    private static final OrderStates INSTANCE = new OrderStates();
    private final Map<Integer, String> names = new HashMap<>();

    public static OrderStates getInstance(Context context) {
        return INSTANCE;
    }

    public void init(OrderStatesResponseModel model) {
        names.clear();
        for (OrderStatesResponseModel.OrderState state : model.orderStates) {
            names.put(state.id, state.name);
        }
    }

    public String getName(int stateId) {
        return names.get(stateId);
    }
}
