/*
 * Wraps a Module for the More list, whose adapter shows toString, the module name; a separator row
 * therefore shows an empty name.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.R;
import teldevik.com.tap.home.models.appconfiguration.Module;

// A More list row; a null module is the separator (id -8).
public class ModuleViewItem {

    public Module data;

    public ModuleViewItem(Module module, Context context) {
        data = module != null ? module : new Module(-8, "");
    }

    public static ModuleViewItem getInstance(int moduleId, Context context, boolean... options) {
        // Only the five built-in ids map to a string resource. For example, -9 gives a module
        // named by R.string.share, and any other id throws IllegalArgumentException.
        int name = switch (moduleId) {
            case -7 -> R.string.profile;
            case -9 -> R.string.share;
            case -10 -> R.string.rate_us;
            case -15 -> R.string.terms;
            case -16 -> R.string.refer;
            default -> throw new IllegalArgumentException("No built-in entry " + moduleId);
        };
        return new ModuleViewItem(new Module(moduleId, context.getString(name)), context);
    }

    public Module getData() {
        return data;
    }

    @Override
    public String toString() {
        return data.getModuleName();
    }
}
