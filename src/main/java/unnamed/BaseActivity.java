package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.teltenex.sup.base.view.ViewBindingUtilKt$inflateBindingWithGeneric$1;

import h.b.c.AppCompatActivity;
import h.d0.ViewBinding;

import k.j.b.Intrinsics;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewBinding viewBinding = i.g.b.e.d.S0(this, new ViewBindingUtilKt$inflateBindingWithGeneric$1(layoutInflater));
        this.binding = (VB) viewBinding;
        setContentView(getBinding().getRoot());
        initViews();
        // layout stable and fullscreen system UI flags
        getWindow().getDecorView().setSystemUiVisibility(1280);
    }

    public final VB getBinding() {
        VB vb = this.binding;
        if (vb == null) {
            Intrinsics.l("binding");
            throw null;
        }
        return vb;
    }
}
