/*
 * Holds one help topic for a support team: team name, topic, description, related_to and
 * support_id, each a String set through its setter. Nothing is checked, so unset fields read as
 * null.
 */
package com.selnotec.restrokings.Modeldata;

public class SelectHelpModelData {

    String cc_team_name,scenario_topic,scenario_descriptipon,related_to,support_id;

    public SelectHelpModelData() {
    }

    public String getSupport_id() {
        return support_id;
    }

    public void setSupport_id(String support_id) {
        this.support_id = support_id;
    }

    public String getRelated_to() {
        return related_to;
    }

    public void setRelated_to(String related_to) {
        this.related_to = related_to;
    }

    public String getCc_team_name() {
        return cc_team_name;
    }

    public void setCc_team_name(String cc_team_name) {
        this.cc_team_name = cc_team_name;
    }

    public String getScenario_topic() {
        return scenario_topic;
    }

    public void setScenario_topic(String scenario_topic) {
        this.scenario_topic = scenario_topic;
    }

    /**
     * The accessor names keep the field's spelling scenario_descriptipon, so callers must use that
     * exact spelling.
     */
    public String getScenario_descriptipon() {
        return scenario_descriptipon;
    }

    public void setScenario_descriptipon(String scenario_descriptipon) {
        this.scenario_descriptipon = scenario_descriptipon;
    }
}
