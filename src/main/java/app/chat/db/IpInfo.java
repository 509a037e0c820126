/*
 * Bag of location strings filled through setters, with nothing validated or derived.
 */
package app.chat.db;

/**
 * 登录 IP 信息，updateTime 存的是 ipid（主键）
 */
public class IpInfo {
    /**
     * A boxed Long, so it stays null until setUpdateTime runs; that setter takes a primitive long
     * and autoboxes it.
     */
    public Long updateTime;
    public String area;
    public String city;
    public String country;
    public String operator;
    public String province;

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
