/*
 * Holds one chat message as sender, text and date Strings. chat_date has a setter but no getter,
 * so it is stored but cannot be read back through this class.
 */
package com.selnotec.restrokings.Modeldata;

public class ParentDiaryModelData {
    private String chat_from;
    private String chat_message;
    private String chat_date;

    public String getChat_from() {
        return chat_from;
    }

    public void setChat_from(String chat_from) {
        this.chat_from = chat_from;
    }

    public String getChat_message() {
        return chat_message;
    }

    public void setChat_message(String chat_message) {
        this.chat_message = chat_message;
    }

    public void setChat_date(String chat_date) {
        this.chat_date = chat_date;
    }
}
