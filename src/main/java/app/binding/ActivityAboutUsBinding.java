/*
 * Gives typed access to the children of the activity_aboutus layout, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands it to bind. bind can also wrap a
 * view inflated elsewhere: it finds each child by id, casts it and builds the binding. A missing
 * child stops binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.teltenex.sup.R;

public final class ActivityAboutUsBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the passed view itself to LinearLayout, so the layout's top
     * element must be one.
     */
    public final LinearLayout root;
    
    public final ImageView ivReturn;
    
    public final TextView tvContact;
    
    public final TextView tvVersion;
    
    public ActivityAboutUsBinding(LinearLayout root, ImageView ivReturn, TextView tvContact, TextView tvVersion) {
        this.root = root;
        this.ivReturn = ivReturn;
        this.tvContact = tvContact;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityAboutUsBinding bind(View view) {
        int id;
        // Each lookup stores its id before searching, so on a break the code after the block can
        // name the id that failed.
        missingId: {
            id = R.id.iv_return;
            ImageView ivReturn = (ImageView) view.findViewById(id);
            if (ivReturn == null) {
                break missingId;
            }
            
            id = R.id.tv_contact;
            TextView tvContact = (TextView) view.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }
            
            id = R.id.tv_version;
            TextView tvVersion = (TextView) view.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }
            
            return new ActivityAboutUsBinding((LinearLayout) view, ivReturn, tvContact, tvVersion);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layout = R.layout.activity_aboutus;
        View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
