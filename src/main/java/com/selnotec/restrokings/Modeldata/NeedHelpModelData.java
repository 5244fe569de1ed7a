/*
 * Carries one support-team entry as four Strings: name, description, id and icon image reference,
 * each filled through its setter. No field is validated, so a field that was never set comes back
 * null from its getter.
 */
package com.selnotec.restrokings.Modeldata;

public class NeedHelpModelData {
    /**
     * icon_image holds whatever String it is given; nothing in this class loads or checks it.
     */
    String cc_team_name,description,cc_team_id,icon_image;

    public NeedHelpModelData() {
    }

    public String getCc_team_name() {
        return cc_team_name;
    }

    public void setCc_team_name(String cc_team_name) {
        this.cc_team_name = cc_team_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCc_team_id() {
        return cc_team_id;
    }

    public void setCc_team_id(String cc_team_id) {
        this.cc_team_id = cc_team_id;
    }

    public String getIcon_image() {
        return icon_image;
    }

    public void setIcon_image(String icon_image) {
        this.icon_image = icon_image;
    }
}
