/*
 * Holds a login reply: an int code, a message and a ResultBean with the account fields. Both
 * classes are Serializable, so the whole reply can be put in an Intent or Bundle. ResultBean has
 * to stay Serializable, or writing the outer object fails with NotSerializableException.
 */
package com.calvilia.megaman.data.entity;

import java.io.Serializable;

/**
 * The cloud's answer to a login: code 0 on success, the account in result.
 */
public class AppUser implements Serializable {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it holds no reference to an AppUser. An inner class would drag its outer object
     * into serialisation.
     */
    public static class ResultBean implements Serializable {
        /**
         * An int, kept apart from the string user_id; this class derives neither value from the
         * other.
         */
        private int id;
        private String user_id;
        private String user_name;
        private String email;
        private String tel;
        private String tel_area;
        /**
         * A bare int; this class defines no meaning for its values.
         */
        private int permission;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTel_area() {
            return tel_area;
        }

        public void setTel_area(String tel_area) {
            this.tel_area = tel_area;
        }

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        @Override
        public String toString() {
            // Prints every field, including email and phone, so logging it writes the account's
            // contact details.
            return "ResultBean{" +
                    "id=" + id +
                    ", user_id='" + user_id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", email='" + email + '\'' +
                    ", tel='" + tel + '\'' +
                    ", tel_area='" + tel_area + '\'' +
                    ", permission=" + permission +
                    '}';
        }
    }
}
