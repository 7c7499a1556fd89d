/*
 * List model for the More screen. addList wraps each Module in a ModuleViewItem and appends it, so
 * calling it twice lists the modules twice, and a null module becomes a separator row.
 */
package teldevik.com.tap.more.viewmodels.list;

import android.content.Context;

import java.util.List;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;

public class MoreListViewModel extends ListViewModel<ModuleViewItem> {

    private final Context context;

    public MoreListViewModel(OnItemClickListener<ModuleViewItem> listener, Context context) {
        super(listener);
        this.context = context;
    }

    public void addList(List<Module> modules) {
        for (Module module : modules) {
            addItem(new ModuleViewItem(module, context));
        }
    }
}
