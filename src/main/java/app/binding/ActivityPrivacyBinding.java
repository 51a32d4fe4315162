/*
 * Binds the activity_privacy layout. inflate creates it and passes it to bind, which looks up
 * eleven children by id, among them seven privacy text views, a toolbar and a title. bind either
 * builds the binding or throws a NullPointerException naming the first absent id. Only the root,
 * the close icon and the agree label are exposed as fields. The other views must still exist for
 * binding to succeed, and callers reach them only through the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.teltenex.sup.R;

public final class ActivityPrivacyBinding implements ViewBinding {

    /**
     * Cast from the view given to bind, so the layout's top element must be a RelativeLayout or
     * bind throws ClassCastException.
     */
    public final RelativeLayout root;
    
    public final ImageView ivClose;
    
    public final TextView tvAgree;
    
    public ActivityPrivacyBinding(RelativeLayout root, ImageView ivClose, TextView privacy1, TextView privacy2, TextView privacy3, TextView privacy4, TextView privacy5, TextView privacy6, TextView privacy7, Toolbar toolbar, TextView tvAgree, TextView tvTitle) {
        this.root = root;
        this.ivClose = ivClose;
        this.tvAgree = tvAgree;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityPrivacyBinding bind(View view) {
        int id;
        // Lookups run in the order below. The first null result ends the block with id still set
        // to that view's id, so the error names only the first missing view even when several are
        // absent.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) view.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            
            id = R.id.privacy1;
            TextView privacy1 = (TextView) view.findViewById(id);
            if (privacy1 == null) {
                break missingId;
            }
            
            id = R.id.privacy2;
            TextView privacy2 = (TextView) view.findViewById(id);
            if (privacy2 == null) {
                break missingId;
            }
            
            id = R.id.privacy3;
            TextView privacy3 = (TextView) view.findViewById(id);
            if (privacy3 == null) {
                break missingId;
            }
            
            id = R.id.privacy4;
            TextView privacy4 = (TextView) view.findViewById(id);
            if (privacy4 == null) {
                break missingId;
            }
            
            id = R.id.privacy5;
            TextView privacy5 = (TextView) view.findViewById(id);
            if (privacy5 == null) {
                break missingId;
            }
            
            id = R.id.privacy6;
            TextView privacy6 = (TextView) view.findViewById(id);
            if (privacy6 == null) {
                break missingId;
            }
            
            id = R.id.privacy7;
            TextView privacy7 = (TextView) view.findViewById(id);
            if (privacy7 == null) {
                break missingId;
            }
            
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) view.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            
            id = R.id.tvAgree;
            TextView tvAgree = (TextView) view.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }
            
            id = R.id.tv_title;
            TextView tvTitle = (TextView) view.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            
            return new ActivityPrivacyBinding((RelativeLayout) view, ivClose, privacy1, privacy2, privacy3, privacy4, privacy5, privacy6, privacy7, toolbar, tvAgree, tvTitle);
        }
        // The message carries the resource entry name of the missing id, e.g. one ending in
        // id/privacy3 when that text view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null. The view is inflated detached and
     * then added, so the binding's root is the inflated layout, not the parent.
     */
    public static ActivityPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layout = R.layout.activity_privacy;
        View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
