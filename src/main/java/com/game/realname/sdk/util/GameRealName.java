/*
 * Plain data holder for a real-name verification result, filled by Gson in
 * JsCommonInterface.closeAuth from the JSON the page sends. Gson matches JSON keys to these field
 * names exactly, so renaming a field breaks the mapping for that key. Each field has one getter
 * and one setter. Of these values, closeAuth reads only age; the anti-addiction flag, texts and
 * play-time bounds it uses come from values stored under the same names, not from this object.
 */
package com.game.realname.sdk.util;

/**
 * 类：实名对象、字段
 */
public class GameRealName {

    /**
     * Compared with 18 in closeAuth. The int fields (age, is_auth, is_skip, is_anti_addiction)
     * stay 0 when their key is absent from the JSON, and the string fields stay null.
     */
    private int age;

    private String address;

    private String auth_num;

    private String name;

    private String token;
    /**
     * 生日
     */
    private String birthday;

    /**
     * 玩家身份证号码
     */
    private String idcard;
    /**
     * 是否认证
     */
    private int is_auth;

    private String report_status;

    private String pi;

    /**
     * 性别
     */
    private String sex;

    private String web;

    /**
     * An int here, while JsSDKInterface.getInfo sends a separately stored string under the key
     * is_skip.
     */
    private int is_skip;

    // 防沉迷相关
    private int is_anti_addiction;

    // 可游戏提示文案
    private String play_text;

    // 不可游戏提示文案
    private String not_play_text;

    // 可游戏时间段开始
    private String play_time_start;

    // 可游戏时间段结束
    private String play_time_end;

    /**
     * Accessors only read and write the fields, with no checks; Gson sets the fields directly
     * rather than through the setters.
     */
    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getAuth_num() {
        return auth_num;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIs_anti_addiction() {
		return is_anti_addiction;
	}

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_skip() {
        return is_skip;
    }

    public String getName() {
        return name;
    }

    public String getNot_play_text() {
		return not_play_text;
	}

    public String getPi() {
        return pi;
    }

    public String getPlay_text() {
		return play_text;
	}

    public String getPlay_time_end() {
		return play_time_end;
	}

    public String getPlay_time_start() {
		return play_time_start;
	}

    public String getReport_status() {
        return report_status;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getWeb() {
        return web;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAuth_num(String auth_num) {
        this.auth_num = auth_num;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIs_anti_addiction(int is_anti_addiction) {
		this.is_anti_addiction = is_anti_addiction;
	}

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setIs_skip(int is_skip) {
        this.is_skip = is_skip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNot_play_text(String not_play_text) {
		this.not_play_text = not_play_text;
	}

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setPlay_text(String play_text) {
		this.play_text = play_text;
	}

    public void setPlay_time_end(String play_time_end) {
		this.play_time_end = play_time_end;
	}

    public void setPlay_time_start(String play_time_start) {
		this.play_time_start = play_time_start;
	}

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    @Override
    public String toString() {
        // Lists every field, then each getter's value again, then the class, the identity hash
        // code and Object's own toString. That last value is reached through super, so this method
        // does not recurse. The output includes the ID card number, name and token.
        return "GameRealName [address=" + address + ", name=" + name + ", idcard=" + idcard + ", sex=" + sex + ", birthday=" + birthday + ", report_status=" + report_status + ", pi=" + pi + ", is_auth=" + is_auth
                + ", age=" + age + ", auth_num=" + auth_num + ", token=" + token + ", web=" + web + ", is_skip=" + is_skip + ", is_anti_addiction=" + is_anti_addiction + ", play_text=" + play_text + ", not_play_text=" + not_play_text + ", play_time_start=" + play_time_start + ", play_time_end=" + play_time_end
                + ", getIs_anti_addiction()=" + getIs_anti_addiction() + ", getPlay_text()=" + getPlay_text() + ", getNot_play_text()=" + getNot_play_text() + ", getPlay_time_start()=" + getPlay_time_start() + ", getPlay_time_end()=" + getPlay_time_end() + ", getAddress()=" + getAddress() + ", getName()=" + getName() + ", getIdcard()="
                + getIdcard() + ", getSex()=" + getSex() + ", getBirthday()=" + getBirthday() + ", getReport_status()=" + getReport_status() + ", getPi()=" + getPi() + ", getIs_auth()=" + getIs_auth() + ", getAge()=" + getAge() + ", getAuth_num()=" + getAuth_num() + ", getToken()=" + getToken() + ", getWeb()=" + getWeb()
                + ", getIs_skip()=" + getIs_skip() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
    }

}
