/*
 * Abstract root for the data models, holding a numeric id, a deleted flag, the creation date and
 * the ids of whoever created, last edited and removed the record. The getters and setters only
 * read and write their fields with no validation; the constructor is the only code that does work,
 * stamping the creation date.
 */
package com.zalsaren.mirdatatypes;

import java.util.Calendar;

public abstract class MirBaseModel {

    //------------------------------------------------------------------------------------------
    //Variables
    //------------------------------------------------------------------------------------------

    private int id;
    /**
     * Setting this flag changes no other field; removerId has to be set separately.
     */
    private boolean deleted;
    private Calendar creationDate;
    private int creatorId;
    private int lastEditorId;
    private int removerId;

    //------------------------------------------------------------------------------------------
    //Constructors
    //------------------------------------------------------------------------------------------

    public MirBaseModel() {
        // Defaults to the current time at construction; setCreationDate replaces it, so a stored
        // date can be put back after the object is built.
        creationDate = Calendar.getInstance();
    }

    //------------------------------------------------------------------------------------------
    //Getters
    //------------------------------------------------------------------------------------------

    public int getId() {
        return id;
    }

    public Calendar getCreationDate() {
        // Returns the stored Calendar itself, so a caller that changes it changes this record's
        // date too.
        return creationDate;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public int getLastEditorId() {
        return lastEditorId;
    }

    public int getRemoverId() {
        return removerId;
    }

    //------------------------------------------------------------------------------------------
    //Setters
    //------------------------------------------------------------------------------------------

    public void setId(int value) {
        id = value;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean value) {
        deleted = value;
    }

    public void setCreationDate(Calendar value) {
        creationDate = value;
    }

    public void setCreatorId(int value) {
        creatorId = value;
    }

    public void setLastEditorId(int value) {
        lastEditorId = value;
    }

    public void setRemoverId(int value) {
        removerId = value;
    }
}
