/*
 * Response payload of the user's profile: gender, birthday, education and job, each held as a
 * plain string with a getter.
 */
package com.drabevik.zqya.api.model.response;

public class UserProfileResponse {
    public String gender;
    /**
     * Birthday is kept as text; no date parsing happens here.
     */
    public String birthday;
    public String education;
    public String job;

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEducation() {
        return education;
    }

    public String getJob() {
        return job;
    }
}
