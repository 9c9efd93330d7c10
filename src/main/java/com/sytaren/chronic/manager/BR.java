package com.sytaren.chronic.manager;

/**
 * Binding ids of the bindable variables, as DataBinderMapperImpl's InnerBrLookup lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int healingCaseBean = 2;

  public static final int itemClickListener = 3;

  public static final int onClick = 4;

  public static final int path = 5;

  public static final int patientBean = 6;

  public static final int position = 7;
}
