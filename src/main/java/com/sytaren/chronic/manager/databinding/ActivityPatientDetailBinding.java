/*
 * Declares the typed views of the patient detail screen, including the nested binding of the
 * included header. It also holds a bindable click listener and factories that inflate or bind
 * activity_patient_detail. The subclass passes every view through the protected constructor, which
 * also registers the header binding as contained in this one. The subclass also implements
 * setOnClick.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytaren.chronic.manager.R;

/**
 * Binding for activity_patient_detail: base info, first case history, treatments, images, the indicator
 * pager, the four editor links and the included header.
 */
public abstract class ActivityPatientDetailBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setOnClick and returned by getOnClick; it stays null until a listener
     * is set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Parameters follow the field names in alphabetical order, and
     * ActivityPatientDetailBindingImpl matches that order slot by slot; titleLl comes last and is
     * a HeadTitleBinding rather than a view.
     */
    protected ActivityPatientDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView ageTv, TextView diagnosisTv, TextView emptyTv, TextView genderTv,
                                    TextView idCardTv, TextView nameTv, TextView pathologyTv,
                                    LinearLayout patientBaseInfoEditLl, LinearLayout patientCaseInfoEditLl,
                                    RecyclerView patientCaseRv, LinearLayout patientImgLl, RecyclerView patientImgRv,
                                    LinearLayout patientMedicalIndexInfoEditLl, ViewPager patientMedicalIndexVp,
                                    TextView phoneTv, TextView stagesTv, HeadTitleBinding titleLl) {
        // _localFieldCount tells the base class how many observables to track; the subclass passes
        // 1, for the header.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageTv = ageTv;
        this.diagnosisTv = diagnosisTv;
        this.emptyTv = emptyTv;
        this.genderTv = genderTv;
        this.idCardTv = idCardTv;
        this.nameTv = nameTv;
        this.pathologyTv = pathologyTv;
        this.patientBaseInfoEditLl = patientBaseInfoEditLl;
        this.patientCaseInfoEditLl = patientCaseInfoEditLl;
        this.patientCaseRv = patientCaseRv;
        this.patientImgLl = patientImgLl;
        this.patientImgRv = patientImgRv;
        this.patientMedicalIndexInfoEditLl = patientMedicalIndexInfoEditLl;
        this.patientMedicalIndexVp = patientMedicalIndexVp;
        this.phoneTv = phoneTv;
        this.stagesTv = stagesTv;
        this.titleLl = titleLl;
        // Registers the header as a child binding, so its rebind requests go through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.titleLl);
    }

    /**
     * ActivityPatientDetailBindingImpl stores the listener, marks it dirty and requests a rebind;
     * the header receives the same listener on the next pass.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityPatientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPatientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<ActivityPatientDetailBinding>inflateInternal(inflater, R.layout.activity_patient_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPatientDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPatientDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return ViewDataBinding.<ActivityPatientDetailBinding>inflateInternal(inflater, R.layout.activity_patient_detail, null, false, component);
    }

    public static ActivityPatientDetailBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_patient_detail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPatientDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_patient_detail.
        return (ActivityPatientDetailBinding)bind(component, view, R.layout.activity_patient_detail);
    }

    // 年龄
    public final TextView ageTv;

    // 诊断
    public final TextView diagnosisTv;

    // 无指标时的提示
    public final TextView emptyTv;

    // 性别
    public final TextView genderTv;

    // 身份证
    public final TextView idCardTv;

    // 姓名
    public final TextView nameTv;

    // 病理
    public final TextView pathologyTv;

    // 修改基本资料
    public final LinearLayout patientBaseInfoEditLl;

    // 修改病历资料
    public final LinearLayout patientCaseInfoEditLl;

    // 康复记录
    public final RecyclerView patientCaseRv;

    // 编辑图片
    public final LinearLayout patientImgLl;

    // 影像
    public final RecyclerView patientImgRv;

    // 编辑医疗指标
    public final LinearLayout patientMedicalIndexInfoEditLl;

    // 每个指标一页图表
    public final ViewPager patientMedicalIndexVp;

    // 手机号
    public final TextView phoneTv;

    // 分期
    public final TextView stagesTv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
