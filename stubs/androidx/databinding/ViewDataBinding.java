// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding): maps a layout's views and runs the generated bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding implements Observable {
    // View.setTag(int, Object) key holding a root's binding: a resource-id-shaped value (type 0xff) that aapt never assigns.
    private static final int BINDING_TAG_KEY = 0x7fff0000;

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final Observable[] mLocalFieldTargets;
    private final OnPropertyChangedCallback[] mLocalFieldCallbacks;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // This stub runs the bindings even when the root is detached; androidx, on API 19 and
            // later, waits until the root is attached again.
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldTargets = new Observable[localFieldCount];
        mLocalFieldCallbacks = new OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // This stub only stores the owner. androidx also observes the owner's lifecycle here and
        // passes the owner on to its field listeners.
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_TAG_KEY);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This stub always posts to a main-looper Handler and ignores mLifecycleOwner. androidx
        // skips the rebind while the owner is below STARTED, and on API 16 and later it waits for
        // the next Choreographer frame.
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        Observable old = mLocalFieldTargets[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(mLocalFieldCallbacks[localFieldId]);
        }
        mLocalFieldTargets[localFieldId] = observable;
        mLocalFieldCallbacks[localFieldId] = null;
        if (observable != null) {
            // This callback holds the binding strongly; androidx registers a weak listener, so an
            // observable does not keep the binding alive.
            OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            mLocalFieldCallbacks[localFieldId] = callback;
            observable.addOnPropertyChangedCallback(callback);
        }
        return true;
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                   boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int idSlot = viewsWithIds == null || view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
        if (!isRoot && includes != null && includes.bindInclude(bindingComponent, view, tagString, idSlot, bindings)) {
            return;
        }
        int slot = -1;
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            slot = slotAfter(tagString, tagString.lastIndexOf('_') + 1);
        } else if (tagString != null && tagString.startsWith("binding_")) {
            slot = slotAfter(tagString, "binding_".length());
        }
        if (slot < 0) {
            slot = idSlot;
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int slotAfter(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected static class IncludedLayouts {
        private final List<String> mLayouts = new ArrayList<>();
        private final List<Integer> mIndexes = new ArrayList<>();
        private final List<Integer> mLayoutIds = new ArrayList<>();

        public IncludedLayouts(int bindingCount) {
        }

        /**
         * This stub ignores bindingCount and index and keeps one flat list, so an include may
         * match anywhere below the root. androidx keeps includes per binding index of the
         * containing view and matches them only among that view's children, by root tag alone and
         * not by id slot.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            for (int i = 0; i < layouts.length; i++) {
                mLayouts.add(layouts[i]);
                mIndexes.add(indexes[i]);
                mLayoutIds.add(layoutIds[i]);
            }
        }

        // Binds view as the next unfilled include whose layout its root tag names, or whose slot its id maps to.
        boolean bindInclude(DataBindingComponent bindingComponent, View view, String tag, int idSlot, Object[] bindings) {
            for (int i = 0; i < mLayouts.size(); i++) {
                int slot = mIndexes.get(i);
                if (bindings[slot] == null && (idSlot == slot || ("layout/" + mLayouts.get(i) + "_0").equals(tag))) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, view, mLayoutIds.get(i));
                    return true;
                }
            }
            return false;
        }
    }
}
