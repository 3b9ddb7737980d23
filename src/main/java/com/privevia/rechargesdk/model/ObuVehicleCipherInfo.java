/*
 * Carries four strings of an OBU vehicle cipher result: random factor, coefficient, content and
 * system info. Its accessors store and return them with no checks or conversion.
 */
package com.privevia.rechargesdk.model;

/**
 * OBU 车辆密文信息
 */
public class ObuVehicleCipherInfo
{
    /**
     * 随机因子
     */
    private String random;

    /**
     * 密文系数
     */
    private String coefficient;

    /**
     * 密文内容
     */
    private String content;

    /**
     * 系统信息
     */
    private String systemInfo;

    public String getCoefficient()
    {
        return coefficient;
    }

    public String getContent()
    {
        return content;
    }

    public String getRandom()
    {
        return random;
    }

    public String getSystemInfo()
    {
        return systemInfo;
    }

    public void setCoefficient(String coefficient)
    {
        this.coefficient = coefficient;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setRandom(String random)
    {
        this.random = random;
    }

    public void setSystemInfo(String systemInfo)
    {
        this.systemInfo = systemInfo;
    }

    @Override
    public String toString()
    {
        // Prints coefficient before random, which differs from the field order, and ends with
        // systemInfo. Null values appear as null inside the quotes.
        return "ObuVehicleCipherInfo{" +
                "coefficient='" + coefficient + '\'' +
                ", random='" + random + '\'' +
                ", content='" + content + '\'' +
                ", systemInfo='" + systemInfo + '\'' +
                '}';
    }
}
