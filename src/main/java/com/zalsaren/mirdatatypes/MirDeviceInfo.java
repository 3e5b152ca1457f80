/*
 * Describes a connected device: its type, family and display name, identifiers, firmware and
 * hardware versions, status flags and link details. Each property except the type is a plain
 * get/set pair; setTypeId also derives the display name from the fixed table in getDeviceName and
 * the family from the type's numeric value. A later setTypeId therefore overwrites a name given
 * through setName and, when its lookup succeeds, a family given through setFamily, so those calls
 * must come after it to keep a custom value.
 */
package com.zalsaren.mirdatatypes;

import com.zalsaren.mirdatatypes.enums.MirEnums;

public class MirDeviceInfo extends MirBaseModel {
    //------------------------------------------------------------------------------------------
    //Variables
    //------------------------------------------------------------------------------------------
    private byte protocol;
    private MirEnums.DeviceType typeId;
    private MirEnums.DeviceFamily family;
    private String name;
    private short pid;
    private String serialNumber;
    private String firmwareVersion;
    private MirEnums.Endianess endianess;
    private boolean hasOximetryModule;
    private boolean deviceEnabled;
    private boolean oxiCardOnBoard;
    private boolean sp02Enabled;
    private int codProt;
    private byte ori;
    private byte hwVersion;
    private byte doctorPersonal;
    private byte lastTest;
    private byte memoryFree;
    private byte graphicVersion;
    /**
     * batteryLevel, memoryFree and the other byte fields are signed; a raw unsigned reading such
     * as 0xC8 must be masked with & 0xFF to read as 200.
     */
    private byte batteryLevel;
    /**
     * One byte only, unlike bluetoothAddress which is a String.
     */
    private byte macAddress;
    /**
     * A byte flag kept apart from the booleans sp02Enabled and hasOximetryModule; no code here
     * keeps the three in agreement.
     */
    private byte oximeterEnabled;
    private MirEnums.CommunicationType communicationType;
    private String bluetoothAddress;
    /**
     * Read and written through getSupportedAtsStandard and setSupportedAtsStandard, whose names
     * differ from the field's.
     */
    private MirEnums.AtsStandard atsStandardSupported;

    //------------------------------------------------------------------------------------------
    //Getters
    //------------------------------------------------------------------------------------------

    public byte getProtocol() {
        return protocol;
    }

    public MirEnums.DeviceType getTypeId() {
        return typeId;
    }

    public MirEnums.DeviceFamily getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public short getPid() {
        return pid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public MirEnums.Endianess getEndianess() {
        return endianess;
    }

    public boolean isHasOximetryModule() {
        return hasOximetryModule;
    }

    public boolean isDeviceEnabled() {
        return deviceEnabled;
    }

    public boolean isOxiCardOnBoard() {
        return oxiCardOnBoard;
    }

    public boolean isSp02Enabled() {
        return sp02Enabled;
    }

    public int getCodProt() {
        return codProt;
    }

    public byte getOri() {
        return ori;
    }

    public byte getHwVersion() {
        return hwVersion;
    }

    public byte getDoctorPersonal() {
        return doctorPersonal;
    }

    public byte getLastTest() {
        return lastTest;
    }

    public byte getMemoryFree() {
        return memoryFree;
    }

    public byte getGraphicVersion() {
        return graphicVersion;
    }

    public byte getBatteryLevel() {
        return batteryLevel;
    }

    public byte getMacAddress() {
        return macAddress;
    }

    public byte getOximeterEnabled() {
        return oximeterEnabled;
    }

    public MirEnums.CommunicationType getCommunicationType() {
        return communicationType;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public MirEnums.AtsStandard getSupportedAtsStandard() {
        return atsStandardSupported;
    }

    //------------------------------------------------------------------------------------------
    //Setters
    //------------------------------------------------------------------------------------------

    public void setProtocol(byte value) {
        protocol = value;
    }

    /**
     * Stores the type, then rederives name and family from it. A null value is assigned to typeId
     * and then makes the switch in getDeviceName throw NullPointerException, which is outside the
     * try and so reaches the caller.
     */
    public void setTypeId(MirEnums.DeviceType value) {
        typeId = value;
        // Overwrites any name set earlier through setName.
        name = getDeviceName(value);
        // An index outside the array, negative or past the last constant, is swallowed by this
        // catch and family keeps its previous value, null if never set.
        try {
            // Casts getValue() to byte first, then & ~0x0F sign-extends it to int and clears the
            // low four bits, and the result indexes DeviceFamily by declaration position. For a
            // value of 0x23 the index is 0x20, that is 32; for 0x1A it is 16. Values of 0x80 or
            // more give a negative index.
            family = MirEnums.DeviceFamily.values()[(byte) value.getValue() & ~0x0F];
        } catch (Exception ignored) {
        }
    }

    public void setFamily(MirEnums.DeviceFamily value) {
        family = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setPid(short value) {
        pid = value;
    }

    public void setSerialNumber(String value) {
        serialNumber = value;
    }

    public void setFirmwareVersion(String value) {
        firmwareVersion = value;
    }

    public void setEndianess(MirEnums.Endianess value) {
        endianess = value;
    }

    public void setHasOximetryModule(boolean value) {
        hasOximetryModule = value;
    }

    public void setDeviceEnabled(boolean value) {
        deviceEnabled = value;
    }

    public void setOxiCardOnBoard(boolean value) {
        oxiCardOnBoard = value;
    }

    public void setSp02Enabled(boolean value) {
        sp02Enabled = value;
    }

    public void setCodProt(int value) {
        codProt = value;
    }

    public void setOri(byte value) {
        ori = value;
    }

    public void setHwVersion(byte value) {
        hwVersion = value;
    }

    public void setDoctorPersonal(byte value) {
        doctorPersonal = value;
    }

    public void setLastTest(byte value) {
        lastTest = value;
    }

    public void setMemoryFree(byte value) {
        memoryFree = value;
    }

    public void setGraphicVersion(byte value) {
        graphicVersion = value;
    }

    public void setBatteryLevel(byte value) {
        batteryLevel = value;
    }

    public void setMacAddress(byte value) {
        macAddress = value;
    }

    public void setOximeterEnabled(byte value) {
        oximeterEnabled = value;
    }

    /**
     * No check ties this to bluetoothAddress; either may be set without the other.
     */
    public void setCommunicationType(MirEnums.CommunicationType value) {
        communicationType=value;
    }

    public void setBluetoothAddress(String value) {
        bluetoothAddress=value;
    }

    public void setSupportedAtsStandard(MirEnums.AtsStandard value) {
        atsStandardSupported = value;
    }

    /**
     * Maps each listed type to a display name. Several types share one label: SPIROBANK_2_MIR and
     * SPIROBANK_II_NEW both give Spirobank II, MINISPIR_MIR and MINISPIR_II give Minispir,
     * EASYSPIRO_EMS and EASYSPIRO_II give Easyspiro Ems, so the name cannot tell these types
     * apart.
     */
    private String getDeviceName(MirEnums.DeviceType deviceType) {
        String name;
        switch (deviceType) {
            case SPIROBANK_2_MIR:
                name = "Spirobank II";
                break;
            case SPIROBANK_2_SMITHS:
                name = "Spirobank II Smiths";
                break;
            case MINISPIR_MIR:
                name = "Minispir";
                break;
            case SPIROS_2_LINDE:
                name = "Spiros II Linde";
                break;
            case MINISPIR_LINDE:
                name = "Minispir Linde";
                break;
            case MINISPIR_SMITHS:
                name = "Minispir Smiths";
                break;
            case SPIROBANKG_USB_MIR:
                name = "Spirobank G Usb";
                break;
            case SPIROBANKG_USB_SMITHS:
                name = "Spirobank G Usb Smiths";
                break;
            case EASYSPIRO_EMS:
                name = "Easyspiro Ems";
                break;
            case OXI_MIR:
                name = "Miroxi";
                break;
            case OXI_SMITHS:
                name = "Miroxi Smiths";
                break;
            case OXI_LINDE:
                name = "Miroxi Linde";
                break;
            case SPIRODOC:
                name = "Spirodoc";
                break;
            case SPIROTEL_II:
                name = "Spirotel";
                break;
            case MINISPIR_II:
                name = "Minispir";
                break;
            case MINISPIR_LT:
                name = "Minispir LT";
                break;
            case MINISPIR_LT_POST:
                name = "Minispir LT Post";
                break;
            case SPIROBANK_II_NEW:
                name = "Spirobank II";
                break;
            case SPIROTEL_II_E_HEALT_MINI_LAB:
                name = "Ehealt Minilab";
                break;
            case SPIROBANK_II_BLE:
                name = "Spirobank II Smart";
                break;
            case EASYSPIRO_II:
                name = "Easyspiro Ems";
                break;
            case SPIRODOC_PH:
                name = "Spirodoc PH";
                break;
            case SPIROLAB_IV:
                name = "Spirolab";
                break;
            case PG_SPIRO:
                name = "PG Spiro";
                break;
            // Types missing from the table fall back to toString(), which for an enum without an
            // override is the constant's name.
            default:
                name = deviceType.toString();
        }
        return name;
    }
}
