/*
 * Gives typed access to the children of the activity_main layout: an ad container, four Lottie
 * animation views, two icons, a server row and three labels. inflate creates the layout and passes
 * it to bind. bind looks up twelve children by id in a fixed order and stops at the first absent
 * one, throwing a NullPointerException with that id's resource name. The toolbar must be present
 * for binding to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltenex.sup.R;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout. If the layout's top element is another
     * type, bind throws ClassCastException after all lookups succeed.
     */
    public final ConstraintLayout root;
    
    public final FrameLayout adView;
    
    public final LottieAnimationView boostView;
    
    public final LottieAnimationView connectView;
    
    public final ImageView ivServer;
    
    public final ImageView ivSetting;
    
    public final LottieAnimationView leftView;
    
    public final LottieAnimationView rightView;
    
    public final RelativeLayout rlServer;
    
    public final TextView tvBoost;
    
    public final TextView tvConnect;
    
    public final TextView tvServer;
    
    /**
     * The arguments come straight from bind, which has already checked each of them for null, so a
     * binding built by bind holds only non-null views.
     */
    public ActivityMainBinding(ConstraintLayout root, FrameLayout adView, LottieAnimationView boostView, LottieAnimationView connectView, ImageView ivServer, ImageView ivSetting, LottieAnimationView leftView, LottieAnimationView rightView, RelativeLayout rlServer, Toolbar toolbar, TextView tvBoost, TextView tvConnect, TextView tvServer) {
        this.root = root;
        this.adView = adView;
        this.boostView = boostView;
        this.connectView = connectView;
        this.ivServer = ivServer;
        this.ivSetting = ivSetting;
        this.leftView = leftView;
        this.rightView = rightView;
        this.rlServer = rlServer;
        this.tvBoost = tvBoost;
        this.tvConnect = tvConnect;
        this.tvServer = tvServer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityMainBinding bind(View view) {
        int id;
        // Labelled block: every failed lookup breaks out of it and skips the return, so control
        // reaches the throw only when some view was not found.
        missingId: {
            // id is set before each lookup and left unchanged on a break, so it still holds the id
            // of the view that was missing.
            id = R.id.adView;
            FrameLayout adView = (FrameLayout) view.findViewById(id);
            if (adView == null) {
                break missingId;
            }
            
            id = R.id.boostView;
            LottieAnimationView boostView = (LottieAnimationView) view.findViewById(id);
            if (boostView == null) {
                break missingId;
            }
            
            id = R.id.connectView;
            LottieAnimationView connectView = (LottieAnimationView) view.findViewById(id);
            if (connectView == null) {
                break missingId;
            }
            
            id = R.id.ivServer;
            ImageView ivServer = (ImageView) view.findViewById(id);
            if (ivServer == null) {
                break missingId;
            }
            
            id = R.id.ivSetting;
            ImageView ivSetting = (ImageView) view.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }
            
            id = R.id.leftView;
            LottieAnimationView leftView = (LottieAnimationView) view.findViewById(id);
            if (leftView == null) {
                break missingId;
            }
            
            id = R.id.rightView;
            LottieAnimationView rightView = (LottieAnimationView) view.findViewById(id);
            if (rightView == null) {
                break missingId;
            }
            
            id = R.id.rlServer;
            RelativeLayout rlServer = (RelativeLayout) view.findViewById(id);
            if (rlServer == null) {
                break missingId;
            }
            
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) view.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            
            id = R.id.tvBoost;
            TextView tvBoost = (TextView) view.findViewById(id);
            if (tvBoost == null) {
                break missingId;
            }
            
            id = R.id.tvConnect;
            TextView tvConnect = (TextView) view.findViewById(id);
            if (tvConnect == null) {
                break missingId;
            }
            
            id = R.id.tvServer;
            TextView tvServer = (TextView) view.findViewById(id);
            if (tvServer == null) {
                break missingId;
            }
            
            return new ActivityMainBinding((ConstraintLayout) view, adView, boostView, connectView, ivServer, ivSetting, leftView, rightView, rlServer, toolbar, tvBoost, tvConnect, tvServer);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message; a
        // missing toolbar, for example, gives a message ending in id/toolbar.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layout = R.layout.activity_main;
        // Passes false even when the caller asked to attach, so the parent only supplies layout
        // params. Adding the view by hand keeps the inflated layout as the bound root rather than
        // the parent.
        View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView is called on
            // null.
            parent.addView(view);
        }
        return bind(view);
    }
}
