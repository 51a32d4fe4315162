/*
 * RecyclerView adapter that binds Server items to server rows. Each holder gets its click listener
 * once, when it is created, and convert then fills the row from its Server: visibility by
 * position, a round flag image, the selected state, labels and a delay colour. Row position 0 is
 * laid out as the fastest-server row, so the same Server looks different depending on where it
 * sits in the list.
 */
package app.ui.server;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.teltenex.sup.R;
import com.teltenex.sup.base.view.BaseBindingAdapter;
import com.teltenex.sup.net.model.Server;
import com.tools.base.ext.CoroutineHelper;

import app.binding.ItemServerBinding;

public final class ServerListAdapter extends BaseBindingAdapter<Server, ItemServerBinding> {
    /**
     * Public and mutable; it stays null until assigned from outside.
     */
    public ServerActivityRef itemClickListener;

    @Override
    public BaseBindingAdapter.BaseBindingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.BaseBindingHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // The listener is attached once per created holder, so convert never adds another one when
        // a row is recycled.
        holder.itemView.setOnClickListener(new ItemClickListener(0, this, holder));
        return holder;
    }

    @Override
    public void convert(BaseBindingAdapter.BaseBindingHolder bindingHolder, Server server) {
        ItemServerBinding binding = (ItemServerBinding) bindingHolder.binding;
        // The first row shows the fastest server; the others show city and delay
        binding.itemFastest.setVisibility(bindingHolder.getAdapterPosition() != 0 ? View.INVISIBLE : View.VISIBLE);
        binding.itemCity.setVisibility(bindingHolder.getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.itemDelay.setVisibility(bindingHolder.getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        ImageView itemFlag = binding.itemFlag;
        // The flag URI is derived from the server's country.
        Uri uri = CoroutineHelper.countryFlagUri(server.getCountry());
        // Center-crop then circle-crop gives a round flag that fills the view, and the cross-fade
        // smooths the swap when a recycled row gets a new image.
        Glide.with(itemFlag)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new CircleCrop())
                .into(itemFlag);
        binding.itemSelected.setSelected(server.getSelected());
        // The fastest label is the fastest-server string, a dash and the city, e.g. city Paris
        // gives "<fastest text>-Paris".
        binding.itemFastest.setText(context.getString(R.string.fastest_server) + '-' + server.getCity());
        binding.itemCity.setText(server.getCountry() + "-" + server.getCity());
        // The ping is cast to int, so a ping of 199.7 is shown as 199.
        binding.itemDelay.setText(context.getString(R.string.delay_time, (int) server.getPing()));
        // A ping of 200 or more takes the first colour and anything lower the second, e.g. 199.9
        // gives the second and 200.0 the first.
        binding.itemDelay.setTextColor(Color.parseColor(server.getPing() >= 200.0F ? "#FEEA78" : "#12EFBD"));
    }

    public ServerListAdapter() {
        super(0, 1);
    }
}
