/*
 * Maps Android layout resource ids to the binding classes that wrap each inflated layout, for the
 * androidx DataBinderMapper contract. A static SparseIntArray turns a resource id into a dense
 * local number from 1 to 30, and getDataBinder switches on that number. It then checks that the
 * root view's tag equals the expected "layout/<name>_0" string before building the matching
 * BindingImpl. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns a numeric binding variable id into its name. The lookup tables are
 * filled once in static initializers and only read afterwards, and collectDependencies adds the
 * base-adapters mapper.
 */
package com.sytaren.chronic.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.databinding.ActivityAddHealingBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityAddMedicalIndexBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityAddPatientBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityEditHealingBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityEditPatientDetailBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityEditPatientImgBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityEditPersonBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityForgetPasswordBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityHealingCaseBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityLoginBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityMainBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityPatientDetailBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivityPatientGroupDetailBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivitySearchBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivitySelectedPatientBindingImpl;
import com.sytaren.chronic.manager.databinding.ActivitySplashBindingImpl;
import com.sytaren.chronic.manager.databinding.AddImageRvItemBindingImpl;
import com.sytaren.chronic.manager.databinding.EditImageRvItemBindingImpl;
import com.sytaren.chronic.manager.databinding.FragmentPatientGroupBindingImpl;
import com.sytaren.chronic.manager.databinding.FragmetHomeBindingImpl;
import com.sytaren.chronic.manager.databinding.FragmetMedicalIndexBindingImpl;
import com.sytaren.chronic.manager.databinding.FragmetMedicalIndexVpBindingImpl;
import com.sytaren.chronic.manager.databinding.FragmetPersonBindingImpl;
import com.sytaren.chronic.manager.databinding.FragmetVpMedicalIndexBindingImpl;
import com.sytaren.chronic.manager.databinding.HeadTitleBindingImpl;
import com.sytaren.chronic.manager.databinding.PatientCaseHistoryRvItemBindingImpl;
import com.sytaren.chronic.manager.databinding.PatientGroupRvItemBindingImpl;
import com.sytaren.chronic.manager.databinding.PatientImageRvItemBindingImpl;
import com.sytaren.chronic.manager.databinding.PatientMedicalIndexRvItemBindingImpl;
import com.sytaren.chronic.manager.databinding.PatientRvItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers lookups from the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * in getDataBinder means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYADDHEALING = 1;

  private static final int LAYOUT_ACTIVITYADDMEDICALINDEX = 2;

  private static final int LAYOUT_ACTIVITYADDPATIENT = 3;

  private static final int LAYOUT_ACTIVITYEDITHEALING = 4;

  private static final int LAYOUT_ACTIVITYEDITPATIENTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYEDITPATIENTIMG = 6;

  private static final int LAYOUT_ACTIVITYEDITPERSON = 7;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYHEALINGCASE = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYPATIENTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYPATIENTGROUPDETAIL = 13;

  private static final int LAYOUT_ACTIVITYSEARCH = 14;

  private static final int LAYOUT_ACTIVITYSELECTEDPATIENT = 15;

  private static final int LAYOUT_ACTIVITYSPLASH = 16;

  private static final int LAYOUT_ADDIMAGERVITEM = 17;

  private static final int LAYOUT_EDITIMAGERVITEM = 18;

  private static final int LAYOUT_FRAGMENTPATIENTGROUP = 19;

  private static final int LAYOUT_FRAGMETHOME = 20;

  private static final int LAYOUT_FRAGMETMEDICALINDEX = 21;

  private static final int LAYOUT_FRAGMETMEDICALINDEXVP = 22;

  private static final int LAYOUT_FRAGMETPERSON = 23;

  private static final int LAYOUT_FRAGMETVPMEDICALINDEX = 24;

  private static final int LAYOUT_HEADTITLE = 25;

  private static final int LAYOUT_PATIENTCASEHISTORYRVITEM = 26;

  private static final int LAYOUT_PATIENTGROUPRVITEM = 27;

  private static final int LAYOUT_PATIENTIMAGERVITEM = 28;

  private static final int LAYOUT_PATIENTMEDICALINDEXRVITEM = 29;

  private static final int LAYOUT_PATIENTRVITEM = 30;

  /**
   * Sized for its 30 entries, one per local constant, keyed by R.layout resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // For example, R.layout.activity_add_healing maps to 1, so getDataBinder called with that
    // resource id enters case LAYOUT_ACTIVITYADDHEALING. Adding a layout needs a constant, an
    // entry here, a switch case and a tag entry in InnerLayoutIdLookup, or the layout is silently
    // treated as unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_healing, LAYOUT_ACTIVITYADDHEALING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_medical_index, LAYOUT_ACTIVITYADDMEDICALINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_patient, LAYOUT_ACTIVITYADDPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_healing, LAYOUT_ACTIVITYEDITHEALING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_patient_detail, LAYOUT_ACTIVITYEDITPATIENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_patient_img, LAYOUT_ACTIVITYEDITPATIENTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_person, LAYOUT_ACTIVITYEDITPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_healing_case, LAYOUT_ACTIVITYHEALINGCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patient_detail, LAYOUT_ACTIVITYPATIENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patient_group_detail, LAYOUT_ACTIVITYPATIENTGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selected_patient, LAYOUT_ACTIVITYSELECTEDPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_image_rv_item, LAYOUT_ADDIMAGERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_image_rv_item, LAYOUT_EDITIMAGERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patient_group, LAYOUT_FRAGMENTPATIENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_home, LAYOUT_FRAGMETHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_medical_index, LAYOUT_FRAGMETMEDICALINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_medical_index_vp, LAYOUT_FRAGMETMEDICALINDEXVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_person, LAYOUT_FRAGMETPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_vp_medical_index, LAYOUT_FRAGMETVPMEDICALINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_title, LAYOUT_HEADTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_case_history_rv_item, LAYOUT_PATIENTCASEHISTORYRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_group_rv_item, LAYOUT_PATIENTGROUPRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_image_rv_item, LAYOUT_PATIENTIMAGERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_medical_index_rv_item, LAYOUT_PATIENTMEDICALINDEXRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.patient_rv_item, LAYOUT_PATIENTRVITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id is absent from the table and yields the default 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values come from the table, so anything else skips the tag check and reaches
    // the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unrelated layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag cannot match any expected string, so it fails with a RuntimeException before
      // any case runs, distinct from the IllegalArgumentException thrown for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with a "layout/" prefix and a
      // "_0" suffix. For example, id R.layout.activity_login gives 10, and the tag
      // "layout/activity_login_0" yields an ActivityLoginBindingImpl; any other tag throws with
      // the received value in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDHEALING: {
          // Calling equals on the literal means a tag that is not a String simply fails the
          // comparison instead of throwing a ClassCastException.
          if ("layout/activity_add_healing_0".equals(tag)) {
            // The component and view are passed straight through; the binding class receives the
            // same root view that carried the tag.
            return new ActivityAddHealingBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names another layout or variant, so the
          // message includes both the layout name and the received tag.
          throw new IllegalArgumentException("The tag for activity_add_healing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMEDICALINDEX: {
          if ("layout/activity_add_medical_index_0".equals(tag)) {
            return new ActivityAddMedicalIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_medical_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPATIENT: {
          if ("layout/activity_add_patient_0".equals(tag)) {
            return new ActivityAddPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITHEALING: {
          if ("layout/activity_edit_healing_0".equals(tag)) {
            return new ActivityEditHealingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_healing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPATIENTDETAIL: {
          if ("layout/activity_edit_patient_detail_0".equals(tag)) {
            return new ActivityEditPatientDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_patient_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPATIENTIMG: {
          if ("layout/activity_edit_patient_img_0".equals(tag)) {
            return new ActivityEditPatientImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_patient_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPERSON: {
          if ("layout/activity_edit_person_0".equals(tag)) {
            return new ActivityEditPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALINGCASE: {
          if ("layout/activity_healing_case_0".equals(tag)) {
            return new ActivityHealingCaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_healing_case is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATIENTDETAIL: {
          if ("layout/activity_patient_detail_0".equals(tag)) {
            return new ActivityPatientDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATIENTGROUPDETAIL: {
          if ("layout/activity_patient_group_detail_0".equals(tag)) {
            return new ActivityPatientGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEDPATIENT: {
          if ("layout/activity_selected_patient_0".equals(tag)) {
            return new ActivitySelectedPatientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDIMAGERVITEM: {
          if ("layout/add_image_rv_item_0".equals(tag)) {
            return new AddImageRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_image_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITIMAGERVITEM: {
          if ("layout/edit_image_rv_item_0".equals(tag)) {
            return new EditImageRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_image_rv_item is invalid. Received: " + tag);
        }
        // Layout names such as this one and the fragmet_ entries below are matched exactly as
        // written, so a tag string must match the resource name character for character.
        case  LAYOUT_FRAGMENTPATIENTGROUP: {
          if ("layout/fragment_patient_group_0".equals(tag)) {
            return new FragmentPatientGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patient_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMETHOME: {
          if ("layout/fragmet_home_0".equals(tag)) {
            return new FragmetHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMETMEDICALINDEX: {
          if ("layout/fragmet_medical_index_0".equals(tag)) {
            return new FragmetMedicalIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_medical_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMETMEDICALINDEXVP: {
          if ("layout/fragmet_medical_index_vp_0".equals(tag)) {
            return new FragmetMedicalIndexVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_medical_index_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMETPERSON: {
          if ("layout/fragmet_person_0".equals(tag)) {
            return new FragmetPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_person is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMETVPMEDICALINDEX: {
          if ("layout/fragmet_vp_medical_index_0".equals(tag)) {
            return new FragmetVpMedicalIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_vp_medical_index is invalid. Received: " + tag);
        }
        // The same tag rule applies to this layout as to the activity layouts.
        case  LAYOUT_HEADTITLE: {
          if ("layout/head_title_0".equals(tag)) {
            return new HeadTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_title is invalid. Received: " + tag);
        }
        case  LAYOUT_PATIENTCASEHISTORYRVITEM: {
          if ("layout/patient_case_history_rv_item_0".equals(tag)) {
            return new PatientCaseHistoryRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_case_history_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PATIENTGROUPRVITEM: {
          if ("layout/patient_group_rv_item_0".equals(tag)) {
            return new PatientGroupRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_group_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PATIENTIMAGERVITEM: {
          if ("layout/patient_image_rv_item_0".equals(tag)) {
            return new PatientImageRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_image_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PATIENTMEDICALINDEXRVITEM: {
          if ("layout/patient_medical_index_rv_item_0".equals(tag)) {
            return new PatientMedicalIndexRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_medical_index_rv_item is invalid. Received: " + tag);
        }
        // This is the last of 30 cases, one for each value from 1 to 30 the lookup can return, so
        // no default branch is needed for ids that pass the positive check.
        case  LAYOUT_PATIENTRVITEM: {
          if ("layout/patient_rv_item_0".equals(tag)) {
            return new PatientRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for patient_rv_item is invalid. Received: " + tag);
        }
      }
    }
    // Returned only for resource ids absent from INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which is what makes the read of
    // views[0] below safe from index and null-array errors.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id to local-number table as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag fails here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known id with a tagged first view still falls through to the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same value returned for an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Looks up the tag string in the table below. For example, "layout/head_title_0" gives
    // R.layout.head_title, while "layout/head_title_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A SparseArray lookup of the variable id. For example, 1 gives "bean" and 0 gives "_all",
    // while an id outside 0 to 7 gives null, which is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the dependency mapper has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder whose static block runs on first access to sKeys, so the name table is built
   * only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its 8 entries, ids 0 through 7 with no gaps, each mapped to a variable name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "healingCaseBean");
      sKeys.put(3, "itemClickListener");
      sKeys.put(4, "onClick");
      sKeys.put(5, "path");
      sKeys.put(6, "patientBean");
      sKeys.put(7, "position");
    }
  }

  /**
   * A nested holder whose static block runs on first access to sKeys, so this table is built only
   * when getLayoutId first reaches it with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for 30 entries, one per layout handled in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must equal the string that getDataBinder's matching case compares against.
      // Otherwise getLayoutId would return a resource id whose binder then rejects the same tag
      // with an IllegalArgumentException.
      sKeys.put("layout/activity_add_healing_0", R.layout.activity_add_healing);
      sKeys.put("layout/activity_add_medical_index_0", R.layout.activity_add_medical_index);
      sKeys.put("layout/activity_add_patient_0", R.layout.activity_add_patient);
      sKeys.put("layout/activity_edit_healing_0", R.layout.activity_edit_healing);
      sKeys.put("layout/activity_edit_patient_detail_0", R.layout.activity_edit_patient_detail);
      sKeys.put("layout/activity_edit_patient_img_0", R.layout.activity_edit_patient_img);
      sKeys.put("layout/activity_edit_person_0", R.layout.activity_edit_person);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_healing_case_0", R.layout.activity_healing_case);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_patient_detail_0", R.layout.activity_patient_detail);
      sKeys.put("layout/activity_patient_group_detail_0", R.layout.activity_patient_group_detail);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_selected_patient_0", R.layout.activity_selected_patient);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/add_image_rv_item_0", R.layout.add_image_rv_item);
      sKeys.put("layout/edit_image_rv_item_0", R.layout.edit_image_rv_item);
      sKeys.put("layout/fragment_patient_group_0", R.layout.fragment_patient_group);
      sKeys.put("layout/fragmet_home_0", R.layout.fragmet_home);
      sKeys.put("layout/fragmet_medical_index_0", R.layout.fragmet_medical_index);
      sKeys.put("layout/fragmet_medical_index_vp_0", R.layout.fragmet_medical_index_vp);
      sKeys.put("layout/fragmet_person_0", R.layout.fragmet_person);
      sKeys.put("layout/fragmet_vp_medical_index_0", R.layout.fragmet_vp_medical_index);
      sKeys.put("layout/head_title_0", R.layout.head_title);
      sKeys.put("layout/patient_case_history_rv_item_0", R.layout.patient_case_history_rv_item);
      sKeys.put("layout/patient_group_rv_item_0", R.layout.patient_group_rv_item);
      sKeys.put("layout/patient_image_rv_item_0", R.layout.patient_image_rv_item);
      sKeys.put("layout/patient_medical_index_rv_item_0", R.layout.patient_medical_index_rv_item);
      // The last of the 30 entries; it maps to the same resource id as the last
      // INTERNAL_LAYOUT_ID_LOOKUP entry, which keeps the two tables in step.
      sKeys.put("layout/patient_rv_item_0", R.layout.patient_rv_item);
    }
  }
}
