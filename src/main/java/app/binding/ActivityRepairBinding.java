/*
 * Binds the activity_repair layout: inflate creates it, and bind resolves twenty-one child views
 * by id. bind breaks out on the first missing view and throws a NullPointerException with its
 * resource name. Fields exist only for a subset: four Lottie animation views, the return icon and
 * nine text views. The toolbar, the other image views and the remaining text views must still be
 * present for binding to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltenex.sup.R;

public final class ActivityRepairBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout. That cast happens last, so a wrong root
     * type surfaces as ClassCastException rather than as the missing-id error.
     */
    public final ConstraintLayout root;
    
    /**
     * animRepair, netLoading, vpnLoading and webLoading are LottieAnimationViews. bind casts each
     * found view to that type, so the layout must declare them as such or bind throws
     * ClassCastException.
     */
    public final LottieAnimationView animRepair;
    
    public final ImageView ivReturn;
    
    /**
     * The nine TextView fields from netDnsConnect through tvResult are exposed directly, so
     * callers can set their text without their own findViewById calls.
     */
    public final TextView netDnsConnect;
    
    public final TextView netDnsLeak;
    
    public final TextView netFirewall;
    
    public final TextView netLatency;
    
    public final LottieAnimationView netLoading;
    
    public final TextView netLoss;
    
    public final TextView netType;
    
    public final TextView tvFacebook;
    
    public final TextView tvGoogle;
    
    public final TextView tvResult;
    
    public final LottieAnimationView vpnLoading;
    
    public final LottieAnimationView webLoading;
    
    /**
     * Takes the root and all twenty-one found views in lookup order. Many arguments share the
     * TextView type, so reordering the call in bind would swap fields without any compile error;
     * keep both lists in the same order.
     */
    public ActivityRepairBinding(ConstraintLayout root, LottieAnimationView animRepair, TextView commonWebsite, ImageView ivNet, ImageView ivReturn, ImageView ivVp, ImageView ivWeb, TextView netDnsConnect, TextView netDnsLeak, TextView netFirewall, TextView netLatency, LottieAnimationView netLoading, TextView netLoss, TextView netType, TextView networkStatus, Toolbar toolbar, TextView tvFacebook, TextView tvGoogle, TextView tvResult, LottieAnimationView vpnLoading, TextView vpnService, LottieAnimationView webLoading) {
        this.root = root;
        this.animRepair = animRepair;
        this.ivReturn = ivReturn;
        this.netDnsConnect = netDnsConnect;
        this.netDnsLeak = netDnsLeak;
        this.netFirewall = netFirewall;
        this.netLatency = netLatency;
        this.netLoading = netLoading;
        this.netLoss = netLoss;
        this.netType = netType;
        this.tvFacebook = tvFacebook;
        this.tvGoogle = tvGoogle;
        this.tvResult = tvResult;
        this.vpnLoading = vpnLoading;
        this.webLoading = webLoading;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityRepairBinding bind(View view) {
        int id;
        // Labelled block: each null lookup breaks out past the return, so the throw below runs
        // only when a required view is absent.
        missingId: {
            // id is overwritten before every lookup and left as is on a break, which lets the
            // error report exactly the id that failed.
            id = R.id.anim_repair;
            LottieAnimationView animRepair = (LottieAnimationView) view.findViewById(id);
            if (animRepair == null) {
                break missingId;
            }
            
            id = R.id.common_website;
            TextView commonWebsite = (TextView) view.findViewById(id);
            if (commonWebsite == null) {
                break missingId;
            }
            
            id = R.id.iv_net;
            ImageView ivNet = (ImageView) view.findViewById(id);
            if (ivNet == null) {
                break missingId;
            }
            
            id = R.id.iv_return;
            ImageView ivReturn = (ImageView) view.findViewById(id);
            if (ivReturn == null) {
                break missingId;
            }
            
            id = R.id.iv_vp;
            ImageView ivVp = (ImageView) view.findViewById(id);
            if (ivVp == null) {
                break missingId;
            }
            
            id = R.id.iv_web;
            ImageView ivWeb = (ImageView) view.findViewById(id);
            if (ivWeb == null) {
                break missingId;
            }
            
            id = R.id.net_dns_connect;
            TextView netDnsConnect = (TextView) view.findViewById(id);
            if (netDnsConnect == null) {
                break missingId;
            }
            
            id = R.id.net_dns_leak;
            TextView netDnsLeak = (TextView) view.findViewById(id);
            if (netDnsLeak == null) {
                break missingId;
            }
            
            id = R.id.net_firewall;
            TextView netFirewall = (TextView) view.findViewById(id);
            if (netFirewall == null) {
                break missingId;
            }
            
            id = R.id.net_latency;
            TextView netLatency = (TextView) view.findViewById(id);
            if (netLatency == null) {
                break missingId;
            }
            
            id = R.id.net_loading;
            LottieAnimationView netLoading = (LottieAnimationView) view.findViewById(id);
            if (netLoading == null) {
                break missingId;
            }
            
            id = R.id.net_loss;
            TextView netLoss = (TextView) view.findViewById(id);
            if (netLoss == null) {
                break missingId;
            }
            
            id = R.id.net_type;
            TextView netType = (TextView) view.findViewById(id);
            if (netType == null) {
                break missingId;
            }
            
            id = R.id.network_status;
            TextView networkStatus = (TextView) view.findViewById(id);
            if (networkStatus == null) {
                break missingId;
            }
            
            // The toolbar is looked up and required like the others, even though no field holds
            // it; removing it from the layout still makes bind fail.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) view.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            
            id = R.id.tv_facebook;
            TextView tvFacebook = (TextView) view.findViewById(id);
            if (tvFacebook == null) {
                break missingId;
            }
            
            id = R.id.tv_google;
            TextView tvGoogle = (TextView) view.findViewById(id);
            if (tvGoogle == null) {
                break missingId;
            }
            
            id = R.id.tv_result;
            TextView tvResult = (TextView) view.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }
            
            id = R.id.vpn_loading;
            LottieAnimationView vpnLoading = (LottieAnimationView) view.findViewById(id);
            if (vpnLoading == null) {
                break missingId;
            }
            
            id = R.id.vpn_service;
            TextView vpnService = (TextView) view.findViewById(id);
            if (vpnService == null) {
                break missingId;
            }
            
            id = R.id.web_loading;
            LottieAnimationView webLoading = (LottieAnimationView) view.findViewById(id);
            if (webLoading == null) {
                break missingId;
            }
            
            // Reached only after all twenty-one lookups returned non-null views.
            return new ActivityRepairBinding((ConstraintLayout) view, animRepair, commonWebsite, ivNet, ivReturn, ivVp, ivWeb, netDnsConnect, netDnsLeak, netFirewall, netLatency, netLoading, netLoss, netType, networkStatus, toolbar, tvFacebook, tvGoogle, tvResult, vpnLoading, vpnService, webLoading);
        }
        // getResourceName gives the package:type/entry form, e.g. a missing net_loss view yields a
        // message ending in id/net_loss.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    

    /**
     * Inflates without a parent, so the root's XML layout params are not resolved against a
     * container.
     */
    public static ActivityRepairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRepairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layout = R.layout.activity_repair;
        // Always inflates detached and adds the view itself when asked, so the returned binding's
        // root is the layout and not the parent; attachToParent true needs a non-null parent.
        View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
