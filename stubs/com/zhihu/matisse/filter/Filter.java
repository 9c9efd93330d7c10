// Stand-in for Matisse's Filter (com.zhihu.matisse.filter): a rule that may refuse an image of the types it constrains.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    // Returns null when the item passes, else the cause of its refusal.
    public abstract IncapableCause filter(Context context, Item item);
}
