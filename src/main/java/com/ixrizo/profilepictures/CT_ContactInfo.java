package com.ixrizo.profilepictures;

/**
 * One category row of Tab2: its label and its icon's drawable id.
 */
public class CT_ContactInfo {
    public String id_ci;
    public Integer img_ci;
}
