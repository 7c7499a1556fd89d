/*
 * Hand-written binding for the More layout. The constructor looks up the list, four social icons,
 * their container and the version label, and setVariable wires the list and icons to a
 * MorePresenter.
 */
package teldevik.com.tap.mydatabinding;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import teldevik.com.tap.R;
import teldevik.com.tap.more.presenter.MorePresenter;

// The binding of R.layout.fragment_more: variable 148 is the context, 117 and 167 the presenter.
public class MoreView extends ViewDataBinding {

    public final ListView list;
    public final View facebook, instagram, twitter, googleplus, socialIconsContainer;
    public final TextView versionName;
    /**
     * Set by the context variable and used to build the list adapter, so the context must be
     * passed before the presenter.
     */
    private Context context;

    public MoreView(View root) {
        super(root);
        list = root.findViewById(R.id.list);
        facebook = root.findViewById(R.id.facebook);
        instagram = root.findViewById(R.id.instagram);
        twitter = root.findViewById(R.id.twitter);
        googleplus = root.findViewById(R.id.googleplus);
        socialIconsContainer = root.findViewById(R.id.socialIconsContainer);
        versionName = root.findViewById(R.id.versionName);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 148) {
            context = (Context) variable;
            return true;
        }
        if (variableId == 117 || variableId == 167) {
            MorePresenter presenter = (MorePresenter) variable;
            // The adapter is built over the view model's own items list and shows each item's
            // toString, which for ModuleViewItem is the module name.
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, presenter.listViewModel.items));
            list.setOnItemClickListener((parent, view, position, id) ->
                    presenter.listViewModel.listener.onItemClick(presenter.listViewModel.items.get(position)));
            for (View icon : new View[]{facebook, instagram, twitter, googleplus}) {
                // Only the four icons get listeners here; the container and version label are just
                // exposed.
                icon.setOnClickListener(presenter::onSocialIconsClick);
            }
            return true;
        }
        // Any other variable id is declined with false.
        return false;
    }
}
