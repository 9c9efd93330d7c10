/*
 * Binds a list row made of a ConstraintLayout root and one ImageView, so that a tap on the row
 * hands the row's path string and position to an ItemClickListener. Each setter stores its value,
 * sets a bit in mDirtyFlags, announces the change and asks for a rebind. executeBindings later
 * takes and clears those bits. Only the full-refresh bit 0x8 attaches the click callback, so
 * changing the path, position or listener never touches a view. The tap handler reads the current
 * fields at the moment of the click instead.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytaren.chronic.manager.R;

public class PatientImageRvItemBindingImpl extends PatientImageRvItemBinding implements com.sytaren.chronic.manager.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 of the bindings array is the root, and the view with id iv goes to slot 1, which
        // the constructor casts to ImageView.
        sViewsWithIds.put(R.id.iv, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public PatientImageRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the array size: one slot for the root plus one for the single mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PatientImageRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it, and setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.sytaren.chronic.manager.generated.callback.OnClickListener(this, 1);
        // Click source id 1 is the only one, so _internalCallbackOnClick never checks it.
        // invalidateAll sets 0x8, so the first executeBindings attaches that callback to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 to 0x4 bits are dropped.
                // Nothing is lost, because executeBindings acts only on 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that the field
            // holds before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 7 and 3 pick the path, position and listener. Any other id returns false and
        // stores nothing. The (int) cast unboxes, so a null or non-Integer value for id 7 throws.
        if (5 == variableId) {
            setPath((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setPosition((int) variable);
        }
        else if (3 == variableId) {
            setItemClickListener((com.sytaren.chronic.manager.interf.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPath(@Nullable java.lang.String Path) {
        this.mPath = Path;
        synchronized(this) {
            // Bit 0x1 marks the path. The value is stored before the bit is set, so a rebind that
            // sees the bit also sees the new path.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.sytaren.chronic.manager.interf.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter running during this pass
            // sets bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        java.lang.String path = mPath;
        int position = mPosition;
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;

        // Example: after setPath only 0x1 is set, 0x1 & 0x8 is 0, and no view changes. After
        // invalidateAll, 0x8 & 0x8 is nonzero and the listener is attached.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // path
        java.lang.String path = mPath;
        // position
        int position = mPosition;
        // itemClickListener
        com.sytaren.chronic.manager.interf.ItemClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        // The fields are copied into locals first, so one click uses a single consistent set of
        // values even if a setter runs on another thread.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            // A null listener makes the tap do nothing. Otherwise it receives the clicked view,
            // the stored position and the path.
            itemClickListener.onItemClick(callbackArg_0, position, path);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): path
        flag 1 (0x2L): position
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
