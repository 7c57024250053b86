/*
 * Holds one consultation record for a patient as a flat set of public fields, plus two nested
 * lists that describe attached images and files. Almost every field also has a getter that returns
 * it unchanged, so reading a field directly and reading it through its getter give the same value.
 * Only the two shift fields have setters. Every other field can be written only by assigning the
 * public field itself. Nothing here validates, converts or derives values: whatever is stored is
 * exactly what callers read back.
 */
package com.quaretor.doctor.model;

import java.util.List;

/**
 * Fields typed as Object carry no type information in this class, so callers must check or cast
 * whatever instance ends up in them. An unset Object, String or List field stays null, every int
 * field stays 0 and weight stays 0.0.
 */
public class PatientInfoBean {

    public String id;
    public String no;
    public String patientId;
    public String doctorId;
    public String sectionOfficeName;
    /**
     * Stored as a primitive int, so an absent value cannot be told apart from a real zero wait.
     */
    public int callWaitTime;
    public Object mrUploadTime;
    public String preliminaryDiagnosis;
    public String symptomDescription;
    public String status;
    public String billStatus;
    public String channel;
    public Object rejectReason;
    public String patientName;
    public String tel;
    public String medicalRecord;
    public String gender;
    /**
     * birthday and age are separate strings, and nothing in this class keeps them consistent with
     * each other.
     */
    public String birthday;
    public String age;
    public String maritalStatus;
    public String identityNumber;
    /**
     * identityType and identityStatus are plain int codes with no range check, so any int is
     * accepted and read back as given.
     */
    public int identityType;
    public String identityImage;
    public int identityStatus;
    public int usePeople;
    public int packagePurpose;
    public int needPrescription;
    public Object addressId;
    public Object addressDetail;
    public Object height;
    /**
     * weight is the only double field: it defaults to 0.0, while height, held as an Object,
     * defaults to null.
     */
    public double weight;
    public Object temperatureUnderarm;
    public Object temperatureOralCavity;
    public Object temperatureAnus;
    /**
     * Both blood pressure readings are kept as strings, so no numeric parsing happens here and no
     * ordering between high and low is enforced.
     */
    public String bloodPressureHigh;
    public String bloodPressureLow;
    public Object bloodSugarFasting;
    public Object bloodSugarAfterMeal;
    public Object bloodSugarRandom;
    public String pulse;
    public Object headCircumference;
    public String allergies;
    public String familyHistory;
    public String doctorName;
    public String nature;
    /**
     * isTest is an int rather than a boolean, so callers compare it numerically and any value
     * other than the one they test for is possible.
     */
    public int isTest;
    public Object createdBy;
    public String creationDate;
    public Object lastUpdatedBy;
    public String lastUpdatedDate;
    public String acceptType;
    public String grabType;
    public String drugUser;
    public String patientPackageId;
    public String billType;
    public Object name;
    public Object collectionDoctor;
    public Object isContinue;
    public Object doctors;
    public Object planTime;
    public Object businessNo;
    public Object isFullback;
    public Object isSingularContinue;
    public Object addressInfo;
    public Object businessNotifyUrl;
    public Object parentPatientId;
    public Object designatedDoctor;
    public Object matchImage;
    /**
     * errorCount is a primitive int that no method here ever increments; it changes only through
     * direct assignment.
     */
    public int errorCount;
    public Object customerId;
    public Object mchanismId;
    public Object mechanismCode;
    public Object roomId;
    public Object sysmptomAnswers;
    public Object state;
    public String aioMachineNo;
    /**
     * This duration is stored independently of diagnosisStartTime and diagnosisEndTime, and
     * nothing recomputes it when those strings change.
     */
    public int disgonsisDuration;
    public String diagnosisStartTime;
    public String diagnosisEndTime;
    public String temperatureThermalImaging;
    public Object diagnosisSources;
    public Object inquirerType;
    public String diagnosisLanguage;
    /**
     * images and files stay null until assigned. Their getters hand back the same list reference,
     * so changes made through a returned list alter this bean's contents.
     */
    public List<ImagesBean> images;
    public List<FilesBean> files;
    /**
     * shiftDate and shiftEndTime are the only fields with setters, and both setters are plain
     * assignments with no checks.
     */
    public String shiftDate;
    public String shiftEndTime;

    public String getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(String shiftDate) {
        this.shiftDate = shiftDate;
    }

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getSectionOfficeName() {
        return sectionOfficeName;
    }

    public int getCallWaitTime() {
        return callWaitTime;
    }

    public Object getMrUploadTime() {
        return mrUploadTime;
    }

    /**
     * Returns the stored duration as is; an unset value reads as 0.
     */
    public int getDisgonsisDuration() {
        return disgonsisDuration;
    }

    public String getDiagnosisStartTime() {
        return diagnosisStartTime;
    }

    public String getDiagnosisEndTime() {
        return diagnosisEndTime;
    }

    public String getPreliminaryDiagnosis() {
        return preliminaryDiagnosis;
    }

    public String getDiagnosisLanguage() {
        return diagnosisLanguage;
    }

    public String getSymptomDescription() {
        return symptomDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getChannel() {
        return channel;
    }

    public Object getRejectReason() {
        return rejectReason;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getTel() {
        return tel;
    }

    public String getMedicalRecord() {
        return medicalRecord;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getIdentityImage() {
        return identityImage;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public int getUsePeople() {
        return usePeople;
    }

    public int getPackagePurpose() {
        return packagePurpose;
    }

    public int getNeedPrescription() {
        return needPrescription;
    }

    public Object getAddressId() {
        return addressId;
    }

    public Object getAddressDetail() {
        return addressDetail;
    }

    public Object getHeight() {
        return height;
    }

    /**
     * Returns 0.0 when weight was never assigned, which cannot be distinguished from a recorded
     * weight of zero.
     */
    public double getWeight() {
        return weight;
    }

    public Object getTemperatureUnderarm() {
        return temperatureUnderarm;
    }

    public Object getTemperatureOralCavity() {
        return temperatureOralCavity;
    }

    public Object getTemperatureAnus() {
        return temperatureAnus;
    }

    public String getBloodPressureHigh() {
        return bloodPressureHigh;
    }

    public String getBloodPressureLow() {
        return bloodPressureLow;
    }

    public Object getBloodSugarFasting() {
        return bloodSugarFasting;
    }

    public Object getBloodSugarAfterMeal() {
        return bloodSugarAfterMeal;
    }

    public Object getBloodSugarRandom() {
        return bloodSugarRandom;
    }

    public String getPulse() {
        return pulse;
    }

    public Object getHeadCircumference() {
        return headCircumference;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getNature() {
        return nature;
    }

    public int getIsTest() {
        return isTest;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Object getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public String getGrabType() {
        return grabType;
    }

    public String getDrugUser() {
        return drugUser;
    }

    public String getPatientPackageId() {
        return patientPackageId;
    }

    public String getBillType() {
        return billType;
    }

    public Object getName() {
        return name;
    }

    public Object getCollectionDoctor() {
        return collectionDoctor;
    }

    public Object getIsContinue() {
        return isContinue;
    }

    public Object getDoctors() {
        return doctors;
    }

    public Object getPlanTime() {
        return planTime;
    }

    public Object getBusinessNo() {
        return businessNo;
    }

    public Object getIsFullback() {
        return isFullback;
    }

    public Object getIsSingularContinue() {
        return isSingularContinue;
    }

    public Object getAddressInfo() {
        return addressInfo;
    }

    public Object getBusinessNotifyUrl() {
        return businessNotifyUrl;
    }

    public Object getParentPatientId() {
        return parentPatientId;
    }

    public Object getDesignatedDoctor() {
        return designatedDoctor;
    }

    public Object getMatchImage() {
        return matchImage;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public Object getMchanismId() {
        return mchanismId;
    }

    public Object getMechanismCode() {
        return mechanismCode;
    }

    public Object getRoomId() {
        return roomId;
    }

    public Object getSysmptomAnswers() {
        return sysmptomAnswers;
    }

    public Object getState() {
        return state;
    }

    public String getAioMachineNo() {
        return aioMachineNo;
    }

    public String getTemperatureThermalImaging() {
        return temperatureThermalImaging;
    }

    public Object getDiagnosisSources() {
        return diagnosisSources;
    }

    public Object getInquirerType() {
        return inquirerType;
    }

    /**
     * Returns the stored list reference itself, or null if it was never assigned, so callers
     * should guard against null before iterating.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Behaves like getImages: it returns the same reference or null, and it never copies the list.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    /**
     * One attached image entry. It has the same metadata fields as FilesBean plus a local isLast
     * flag that FilesBean lacks.
     */
    public static class ImagesBean {

        public Object createdBy;
        public String creationDate;
        /**
         * diagnosisId is a plain string, and nothing checks that it matches the id of the
         * enclosing record.
         */
        public String diagnosisId;
        public String fileName;
        public String filePath;
        /**
         * An int size tops out at 2,147,483,647, so a file larger than that cannot be represented
         * in this field.
         */
        public int fileSize;
        public String fileType;
        public String id;
        public Object lastUpdatedBy;
        public String lastUpdatedDate;
        /**
         * isLast starts false for every new instance and has no setter. It changes only when code
         * assigns the public field directly, and nothing in this class does so.
         */
        public boolean isLast = false;

        public String getId() {
            return id;
        }

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFileSize() {
            return fileSize;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public Object getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        /**
         * This method shares its name with the field, which Java allows because methods and fields
         * live in separate namespaces. It returns the flag unchanged.
         */
        public boolean isLast() {
            return isLast;
        }
    }

    /**
     * Carries the same metadata as ImagesBean without isLast. The two classes are unrelated types,
     * so a FilesBean cannot go into the images list and an ImagesBean cannot go into the files
     * list.
     */
    public static class FilesBean {

        public String id;
        public String diagnosisId;
        public String fileType;
        public String fileName;
        public String filePath;
        /**
         * Uses the same int size limit as ImagesBean, with a maximum of 2,147,483,647.
         */
        public int fileSize;
        public Object createdBy;
        public String creationDate;
        public Object lastUpdatedBy;
        public String lastUpdatedDate;

        public String getId() {
            return id;
        }

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFileSize() {
            return fileSize;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public Object getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }
    }
}
