package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;
import com.sytaren.chronic.manager.bean.PatientImgBean;
import com.sytaren.chronic.manager.interf.ItemClickListener;

/**
 * Base binding for an image tile of the image editor: the image, its delete mark and the add tile,
 * plus a bindable listener, position and bean. The setters live in the subclass.
 */
public abstract class EditImageRvItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout defaultLl;
    @NonNull
    public final LinearLayout deleteLl;
    @NonNull
    public final ImageView iv;
    @Bindable
    protected ItemClickListener mItemClickListener;
    @Bindable
    protected int mPosition;
    @Bindable
    protected PatientImgBean mBean;
    /**
     * Stores the views as given, in alphabetical order of field name; the subclass locates them.
     */
    protected EditImageRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout defaultLl,
            LinearLayout deleteLl, ImageView iv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultLl = defaultLl;
        this.deleteLl = deleteLl;
        this.iv = iv;
    }
    public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);
    @Nullable
    public ItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
    /**
     * Position is a primitive int, so getPosition returns 0 until a value is set.
     */
    public abstract void setPosition(int position);
    public int getPosition() {
        return mPosition;
    }
    /**
     * getBean returns null until a bean is set.
     */
    public abstract void setBean(@Nullable PatientImgBean bean);
    @Nullable
    public PatientImgBean getBean() {
        return mBean;
    }
    /**
     * Inflates edit_image_rv_item with the default component. When attachToRoot is true, the
     * new view is added to root.
     */
    @NonNull
    public static EditImageRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EditImageRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditImageRvItemBinding>inflateInternal(inflater, R.layout.edit_image_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static EditImageRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EditImageRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, no parent layout params are applied and the view is not attached.
        return ViewDataBinding.<EditImageRvItemBinding>inflateInternal(inflater, R.layout.edit_image_rv_item, null, false, component);
    }
    public static EditImageRvItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EditImageRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from edit_image_rv_item, because the binding found for it is
        // cast to this type.
        return (EditImageRvItemBinding)bind(component, view, R.layout.edit_image_rv_item);
    }
}
