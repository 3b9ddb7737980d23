/*
 * Holds a vehicle's registration details as strings, and some accessors reshape the values. The
 * setters for axle distance and the three outline sizes parse an integer and store it divided by
 * 100 and rounded. getDescription cuts the text to eight characters, and the two colour getters
 * turn codes 0 to 5 into a name or an int. toString prints the raw stored values, so it shows the
 * full description and the colour code rather than what those getters return.
 */
package com.privevia.rechargesdk.model;

public class VechileInfo {

    /**
     * 所有人名称
     */
    private String ownerName;

    /**
     * 发证机关
     */
    private String publishNo;

    /**
     * 号牌号码
     */
    private String palteNo;

    /**
     * 号牌颜色
     */
    private String palteColor;

    /**
     * 号牌种类
     */
    private String palteType;

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * 使用性质
     */
    private String useEssential;

    /**
     * 车辆品牌
     */
    private String vehicleBrand;

    /**
     * 车辆识别代码
     */
    private String vehicleNo;

    /**
     * 初次领证日期
     */
    private String firstRegisterDate;

    /**
     * 总质量
     */
    private String totalMass;

    /**
     * 核定载质量
     */
    private String checkMass;

    /**
     * 核定载客量
     */
    private String checkCapacity;

    /**
     * 准牵引总质量
     */
    private String tractionMass;

    /**
     * 外廓长度
     */
    private String outLong;

    /**
     * 外廓宽度
     */
    private String outWidth;

    /**
     * 外廓高度
     */
    private String outHight;

    /**
     * 厂牌型号
     */
    private String brandType;

    /**
     * 轮数
     */
    private String wheelNumber;

    /**
     * 轴数
     */
    private String axleNumber;

    /**
     * 轴距
     */
    private String axleDistance;

    /**
     * 车辆特征
     */
    private String description;

    /**
     * 车辆档案编号
     */
    private String licenseRecordNo;

    /**
     * 登记日期
     */
    private String registerDate;

    /**
     * 发证日期
     */
    private String issueDate;

    /**
     * 车轴类型
     */
    private String axleType;

    /**
     * 是否已发行OBU
     */
    private String obuIssueInd;

    /**
     * 是否已发行ETC
     */
    private String etcIssueInd;

    /**
     * 车辆用户车型
     */
    private String vehicleUserType;

    /**
     * 发动机型号
     */
    private String engineType;


    public String getAxleDistance() {
        return axleDistance;
    }

    public String getAxleNumber() {
        return axleNumber;
    }

    public String getAxleType() {
        return axleType;
    }

    public String getBrandType() {
        return brandType;
    }

    public String getCheckCapacity() {
        return checkCapacity;
    }

    public String getCheckMass() {
        return checkMass;
    }

    public String getDescription() {
        // Returns at most the first eight characters; for example, a twelve-character description
        // gives its first eight. A shorter value or null comes back unchanged, and the stored
        // field always keeps the full text.
        if (description != null && description.length() >= 8) {
            return description.substring(0,8);
        } else {
            return description;
        }
    }

    public String getEngineType() {
        return engineType;
    }

    public String getEtcIssueInd() {
        return etcIssueInd;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public int getIntPalteColor() {
        // A switch on a null String throws NullPointerException, so a colour that was never set
        // fails here. Codes "1" to "5" map to the same int.
        switch (palteColor) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 3;
            case "4":
                return 4;
            case "5":
                return 5;
            // "0" shares the default branch, so any unmatched text, such as "6" or a colour name,
            // also gives 0.
            case "0":
            default:
                return 0;

        }
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLicenseRecordNo() {
        return licenseRecordNo;
    }

    public String getObuIssueInd() {
        return obuIssueInd;
    }

    public String getOutHight() {
        return outHight;
    }

    public String getOutLong() {
        return outLong;
    }

    public String getOutWidth() {
        return outWidth;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPalteColor() {
        // Maps codes "0" to "5" to Chinese colour names. A null palteColor throws
        // NullPointerException, as in getIntPalteColor.
        switch (palteColor) {
            case "1":
                return "黄色";
            case "2":
                return "黑色";
            case "3":
                return "白色";
            case "4":
                return "渐变绿";
            case "5":
                return "黄绿双拼";
            case "0":
                return "蓝色";
            default:
                // Any other value is returned as stored; for example, "6" or an already stored
                // name comes back unchanged.
                return palteColor;
        }
    }

    public String getPalteNo() {
        return palteNo;
    }

    public String getPalteType() {
        return palteType;
    }

    public String getPublishNo() {
        return publishNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public String getTractionMass() {
        return tractionMass;
    }

    public String getUseEssential() {
        return useEssential;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleUserType() {
        return vehicleUserType;
    }

    public String getWheelNumber() {
        return wheelNumber;
    }

    public void setAxleDistance(String axleDistance) {
        // Parses an integer string, divides it by 100.0 and rounds half up, then stores the result
        // as text. For example, "2850" stores "29" and "2849" stores "28". Null, blank or
        // non-integer text throws NumberFormatException before the field changes.
        this.axleDistance = String.valueOf((int) Math.round(Integer.parseInt(axleDistance) / 100.0));
    }

    public void setAxleNumber(String axleNumber) {
        // Axle and wheel counts are stored as given, unlike axleDistance.
        this.axleNumber = axleNumber;
    }

    public void setAxleType(String axleType) {
        this.axleType = axleType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setCheckCapacity(String checkCapacity) {
        this.checkCapacity = checkCapacity;
    }

    public void setCheckMass(String checkMass) {
        this.checkMass = checkMass;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setEtcIssueInd(String etcIssueInd) {
        this.etcIssueInd = etcIssueInd;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicenseRecordNo(String licenseRecordNo) {
        this.licenseRecordNo = licenseRecordNo;
    }

    public void setObuIssueInd(String obuIssueInd) {
        this.obuIssueInd = obuIssueInd;
    }

    public void setOutHight(String outHight) {
        // Uses the same conversion as setAxleDistance; for example, "1550" is 15.5, which stores
        // "16".
        this.outHight = String.valueOf((int) Math.round(Integer.parseInt(outHight) / 100.0));
    }

    public void setOutLong(String outLong) {
        // For example, "4199" is 41.99, which rounds to "42".
        this.outLong = String.valueOf((int) Math.round(Integer.parseInt(outLong) / 100.0));
    }

    public void setOutWidth(String outWidth) {
        // For example, "1749" is 17.49, which rounds to "17".
        this.outWidth = String.valueOf((int) Math.round(Integer.parseInt(outWidth) / 100.0));
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPalteColor(String palteColor) {
        // Stores the code exactly as given; getPalteColor and getIntPalteColor translate it on
        // every call.
        this.palteColor = palteColor;
    }

    public void setPalteNo(String palteNo) {
        this.palteNo = palteNo;
    }

    public void setPalteType(String palteType) {
        this.palteType = palteType;
    }

    public void setPublishNo(String publishNo) {
        this.publishNo = publishNo;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setTotalMass(String totalMass) {
        // The mass values, like most fields here, are stored as given with no scaling.
        this.totalMass = totalMass;
    }

    public void setTractionMass(String tractionMass) {
        this.tractionMass = tractionMass;
    }

    public void setUseEssential(String useEssential) {
        this.useEssential = useEssential;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleUserType(String vehicleUserType) {
        this.vehicleUserType = vehicleUserType;
    }

    public void setWheelNumber(String wheelNumber) {
        this.wheelNumber = wheelNumber;
    }

    @Override
    public String toString() {
        // Every field is shown in single quotes, and a null one appears as null inside them.
        return "VechileInfo{" +
                "ownerName='" + ownerName + '\'' +
                ", publishNo='" + publishNo + '\'' +
                ", palteNo='" + palteNo + '\'' +
                ", palteColor='" + palteColor + '\'' +
                ", palteType='" + palteType + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", useEssential='" + useEssential + '\'' +
                ", vehicleBrand='" + vehicleBrand + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", firstRegisterDate='" + firstRegisterDate + '\'' +
                ", totalMass='" + totalMass + '\'' +
                ", checkMass='" + checkMass + '\'' +
                ", checkCapacity='" + checkCapacity + '\'' +
                ", tractionMass='" + tractionMass + '\'' +
                ", outLong='" + outLong + '\'' +
                ", outWidth='" + outWidth + '\'' +
                ", outHight='" + outHight + '\'' +
                ", brandType='" + brandType + '\'' +
                ", wheelNumber='" + wheelNumber + '\'' +
                ", axleNumber='" + axleNumber + '\'' +
                ", axleDistance='" + axleDistance + '\'' +
                ", description='" + description + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", licenseRecordNo='" + licenseRecordNo + '\'' +
                ", axleType='" + axleType + '\'' +
                ", obuIssueInd='" + obuIssueInd + '\'' +
                ", etcIssueInd='" + etcIssueInd + '\'' +
                ", vehicleUserType='" + vehicleUserType + '\'' +
                ", engineType='" + engineType + '\'' +
                '}';
    }
}
