/*
 * Exposes typed references to the views of the activity_add_patient layout and one bindable click
 * listener, built on the Android data binding base class ViewDataBinding. Name, ID card, phone,
 * diagnosis, pathology and stages each pair an EditText with its LinearLayout row. Gender and age
 * are TextViews that share one row, and a RecyclerView and the included header binding complete
 * the form. Instances come from the static inflate and bind overloads, which all pass this layout
 * resource to ViewDataBinding. A concrete subclass fills the fields through the protected
 * constructor and implements setOnClick.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.chronic.manager.R;

public abstract class ActivityAddPatientBinding extends ViewDataBinding {

    /**
     * Held here for the subclass, which decides whether a change triggers a rebind; getOnClick
     * returns it as stored.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Takes the views in the exact order the subclass passes them, and many neighbours share a
     * type, so swapping two arguments would compile but assign the wrong fields.
     */
    protected ActivityAddPatientBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addPatientAgeEt,
                                        EditText addPatientDiagnosisEt, LinearLayout addPatientDiagnosisLl,
                                        LinearLayout addPatientGenderAndAgeLl, TextView addPatientGenderEt, EditText addPatientIdCardEt,
                                        LinearLayout addPatientIdCardLl, EditText addPatientNameEt, LinearLayout addPatientNameLl,
                                        EditText addPatientPathologyEt, LinearLayout addPatientPathologyLl, EditText addPatientPhoneEt,
                                        LinearLayout addPatientPhoneLl, EditText addPatientStagesEt, LinearLayout addPatientStagesLl,
                                        LinearLayout addPatientTipsLl, RecyclerView patientImgRv, HeadTitleBinding titleLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPatientAgeEt = addPatientAgeEt;
        this.addPatientDiagnosisEt = addPatientDiagnosisEt;
        this.addPatientDiagnosisLl = addPatientDiagnosisLl;
        this.addPatientGenderAndAgeLl = addPatientGenderAndAgeLl;
        this.addPatientGenderEt = addPatientGenderEt;
        this.addPatientIdCardEt = addPatientIdCardEt;
        this.addPatientIdCardLl = addPatientIdCardLl;
        this.addPatientNameEt = addPatientNameEt;
        this.addPatientNameLl = addPatientNameLl;
        this.addPatientPathologyEt = addPatientPathologyEt;
        this.addPatientPathologyLl = addPatientPathologyLl;
        this.addPatientPhoneEt = addPatientPhoneEt;
        this.addPatientPhoneLl = addPatientPhoneLl;
        this.addPatientStagesEt = addPatientStagesEt;
        this.addPatientStagesLl = addPatientStagesLl;
        this.addPatientTipsLl = addPatientTipsLl;
        this.patientImgRv = patientImgRv;
        this.titleLl = titleLl;
        // Registers the included header binding as contained in this one, so the base class can
        // coordinate its rebinds with this binding's.
        setContainedBinding(this.titleLl);
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated tree stays
        // detached.
        return ViewDataBinding.<ActivityAddPatientBinding>inflateInternal(inflater, R.layout.activity_add_patient, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the root view comes back detached.
        return ViewDataBinding.<ActivityAddPatientBinding>inflateInternal(inflater, R.layout.activity_add_patient, null, false, component);
    }

    public static ActivityAddPatientBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddPatientBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout instead of inflating one, and casts the
        // result to this type.
        return (ActivityAddPatientBinding)bind(component, view, R.layout.activity_add_patient);
    }

    // 年龄
    public final TextView addPatientAgeEt;

    // 诊断
    public final EditText addPatientDiagnosisEt;

    // 诊断
    public final LinearLayout addPatientDiagnosisLl;

    // 性别 年龄
    public final LinearLayout addPatientGenderAndAgeLl;

    // 性别
    public final TextView addPatientGenderEt;

    // 身份证
    public final EditText addPatientIdCardEt;

    // 身份证
    public final LinearLayout addPatientIdCardLl;

    // 姓名
    public final EditText addPatientNameEt;

    // 姓名
    public final LinearLayout addPatientNameLl;

    // 病理
    public final EditText addPatientPathologyEt;

    // 病理
    public final LinearLayout addPatientPathologyLl;

    // 手机号
    public final EditText addPatientPhoneEt;

    // 手机号
    public final LinearLayout addPatientPhoneLl;

    // 分期
    public final EditText addPatientStagesEt;

    // 分期
    public final LinearLayout addPatientStagesLl;

    // 提示
    public final LinearLayout addPatientTipsLl;

    /**
     * The only list view on this form; it is held like the other fields, and nothing in this class
     * attaches data or an adapter to it.
     */
    public final RecyclerView patientImgRv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
