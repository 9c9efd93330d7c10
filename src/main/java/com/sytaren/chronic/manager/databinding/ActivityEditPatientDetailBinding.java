/*
 * Abstract base for the patient detail form. It keeps the eight inputs and the header binding as
 * public final fields and leaves setOnClick to the subclass that binds it. Age and gender are
 * TextViews, unlike the other six inputs, which are EditTexts. The static inflate and bind methods
 * build or attach the binding for activity_edit_patient_detail, using DataBindingUtil's default
 * component when none is given.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for activity_edit_patient_detail: the base info inputs of a patient and the included header.
 */
public abstract class ActivityEditPatientDetailBinding extends ViewDataBinding {

    /**
     * Observable as BR.onClick and null until setOnClick is called.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivityEditPatientDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editPatientAgeEt,
                                    EditText editPatientDiagnosisEt, TextView editPatientGenderEt, EditText editPatientIdCardEt,
                                    EditText editPatientNameEt, EditText editPatientPathologyEt, EditText editPatientPhoneEt,
                                    EditText editPatientStagesEt, HeadTitleBinding titleLl) {
        // The subclass passes 1 local field, the header, which it observes for whole-object
        // changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.editPatientAgeEt = editPatientAgeEt;
        this.editPatientDiagnosisEt = editPatientDiagnosisEt;
        this.editPatientGenderEt = editPatientGenderEt;
        this.editPatientIdCardEt = editPatientIdCardEt;
        this.editPatientNameEt = editPatientNameEt;
        this.editPatientPathologyEt = editPatientPathologyEt;
        this.editPatientPhoneEt = editPatientPhoneEt;
        this.editPatientStagesEt = editPatientStagesEt;
        this.titleLl = titleLl;
        // Makes the header a child of this binding, so its rebinds are driven from here.
        setContainedBinding(this.titleLl);
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        // May return null when no listener has been set.
        return mOnClick;
    }

    @NonNull
    public static ActivityEditPatientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPatientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // The root, if any, lends its layout params, and attachToRoot decides whether the view is
        // added to it.
        return ViewDataBinding.<ActivityEditPatientDetailBinding>inflateInternal(inflater, R.layout.activity_edit_patient_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditPatientDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPatientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view stays detached with default layout params.
        return ViewDataBinding.<ActivityEditPatientDetailBinding>inflateInternal(inflater, R.layout.activity_edit_patient_detail, null, false, component);
    }

    public static ActivityEditPatientDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditPatientDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from activity_edit_patient_detail.
        return (ActivityEditPatientDetailBinding)bind(component, view, R.layout.activity_edit_patient_detail);
    }

    // 年龄
    public final TextView editPatientAgeEt;

    // 诊断
    public final EditText editPatientDiagnosisEt;

    // 性别
    public final TextView editPatientGenderEt;

    // 身份证
    public final EditText editPatientIdCardEt;

    // 姓名
    public final EditText editPatientNameEt;

    // 病理
    public final EditText editPatientPathologyEt;

    // 手机号
    public final EditText editPatientPhoneEt;

    // 分期
    public final EditText editPatientStagesEt;

    // 头视图
    public final HeadTitleBinding titleLl;

}
