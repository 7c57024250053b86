/*
 * Holds city records in 26 lists, one field per capital letter from A to Z, each a list of the
 * nested CityBean type. A letter that never receives a list stays null, so callers have to handle
 * null as well as an empty list. CityBean carries region names in several language variants plus
 * ids and hierarchy data. Several of its ids are ints, while LocationBean keeps the same fields as
 * Strings, so moving data between the two needs conversion.
 */
package com.quaretor.doctor.model;

import java.util.List;

public class CityResModel {

    /**
     * The field name is itself the letter key. Reflective mappers such as Gson match by name, so
     * renaming a field changes which key fills it.
     */
    private List<CityBean> A;
    private List<CityBean> B;
    private List<CityBean> C;
    private List<CityBean> D;
    private List<CityBean> E;
    private List<CityBean> F;
    private List<CityBean> G;
    private List<CityBean> H;
    private List<CityBean> I;
    private List<CityBean> J;
    private List<CityBean> K;
    private List<CityBean> L;
    private List<CityBean> M;
    private List<CityBean> N;
    private List<CityBean> O;
    private List<CityBean> P;
    private List<CityBean> Q;
    private List<CityBean> R;
    private List<CityBean> S;
    private List<CityBean> T;
    private List<CityBean> U;
    private List<CityBean> V;
    private List<CityBean> W;
    private List<CityBean> X;
    private List<CityBean> Y;
    private List<CityBean> Z;

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this model.
     */
    public List<CityBean> getA() {
        return A;
    }

    /**
     * Stores the given reference as is; passing null clears the letter.
     */
    public void setA(List<CityBean> a) {
        A = a;
    }

    public List<CityBean> getB() {
        return B;
    }

    public void setB(List<CityBean> b) {
        B = b;
    }

    public List<CityBean> getC() {
        return C;
    }

    public void setC(List<CityBean> c) {
        C = c;
    }

    public List<CityBean> getD() {
        return D;
    }

    public void setD(List<CityBean> d) {
        D = d;
    }

    public List<CityBean> getE() {
        return E;
    }

    public void setE(List<CityBean> e) {
        E = e;
    }

    public List<CityBean> getF() {
        return F;
    }

    public void setF(List<CityBean> f) {
        F = f;
    }

    public List<CityBean> getG() {
        return G;
    }

    public void setG(List<CityBean> g) {
        G = g;
    }

    public List<CityBean> getH() {
        return H;
    }

    public void setH(List<CityBean> h) {
        H = h;
    }

    public void setI(List<CityBean> i) {
        I = i;
    }

    public List<CityBean> getJ() {
        return J;
    }

    public void setJ(List<CityBean> j) {
        J = j;
    }

    public List<CityBean> getK() {
        return K;
    }

    public void setK(List<CityBean> k) {
        K = k;
    }

    public List<CityBean> getL() {
        return L;
    }

    public void setL(List<CityBean> l) {
        L = l;
    }

    public List<CityBean> getM() {
        return M;
    }

    public void setM(List<CityBean> m) {
        M = m;
    }

    public List<CityBean> getN() {
        return N;
    }

    public void setN(List<CityBean> n) {
        N = n;
    }

    public void setO(List<CityBean> o) {
        O = o;
    }

    public List<CityBean> getP() {
        return P;
    }

    public void setP(List<CityBean> p) {
        P = p;
    }

    public List<CityBean> getQ() {
        return Q;
    }

    public void setQ(List<CityBean> q) {
        Q = q;
    }

    public List<CityBean> getR() {
        return R;
    }

    public void setR(List<CityBean> r) {
        R = r;
    }

    public List<CityBean> getS() {
        return S;
    }

    public void setS(List<CityBean> s) {
        S = s;
    }

    public List<CityBean> getT() {
        return T;
    }

    public void setT(List<CityBean> t) {
        T = t;
    }

    public void setU(List<CityBean> u) {
        U = u;
    }

    public void setV(List<CityBean> v) {
        V = v;
    }

    public List<CityBean> getW() {
        return W;
    }

    public void setW(List<CityBean> w) {
        W = w;
    }

    public List<CityBean> getX() {
        return X;
    }

    public void setX(List<CityBean> x) {
        X = x;
    }

    public List<CityBean> getY() {
        return Y;
    }

    public void setY(List<CityBean> y) {
        Y = y;
    }

    /**
     * Like the other letter getters, returns null until the matching setter has been called with a
     * list.
     */
    public List<CityBean> getZ() {
        return Z;
    }

    /**
     * Z is the last bucket; there is no field for entries outside A to Z, such as digits.
     */
    public void setZ(List<CityBean> z) {
        Z = z;
    }

    /**
     * One region entry. visible, id, parentId, regionType, shippingId and agencyId are ints, so
     * numeric values that were never set read back as 0 rather than null.
     */
    public static class CityBean {

        /**
         * Plain int with no checks; any value is accepted, and an unset value is 0.
         */
        private int visible;
        private String rowId;
        /**
         * Kept as a String, unlike the int id and parentId fields below.
         */
        private String diagnosisRegionId;
        private String country;
        /**
         * Three name variants sit beside the plain regionName; nothing here picks one of them or
         * falls back between them.
         */
        private String regionNameMM;
        private String regionNameEN;
        private String regionNameTW;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getRegionNameMM() {
            return regionNameMM;
        }

        public void setRegionNameMM(String regionNameMM) {
            this.regionNameMM = regionNameMM;
        }

        public String getDiagnosisRegionId() {
            return diagnosisRegionId;
        }

        public void setDiagnosisRegionId(String diagnosisRegionId) {
            this.diagnosisRegionId = diagnosisRegionId;
        }

        public String getRegionNameTW() {
            return regionNameTW;
        }

        public void setRegionNameTW(String regionNameTW) {
            this.regionNameTW = regionNameTW;
        }

        public String getRegionNameEN() {
            return regionNameEN;
        }

        public void setRegionNameEN(String regionNameEN) {
            this.regionNameEN = regionNameEN;
        }

        /**
         * Every int field below defaults to 0, so an entry whose ints were never set cannot be
         * told apart from one set to 0.
         */
        private int id;
        private int parentId;
        private String parentPath;
        private String regionName;
        private int regionType;
        private int shippingId;
        private int agencyId;
        /**
         * firstLetter is stored separately from the letter list that holds the entry, and nothing
         * keeps the two in agreement.
         */
        private String firstLetter;


        public int getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getParentPath() {
            return parentPath;
        }

        public void setParentPath(String parentPath) {
            this.parentPath = parentPath;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getRegionType() {
            return regionType;
        }

        public void setRegionType(int regionType) {
            this.regionType = regionType;
        }

        public String getRowId() {
            return rowId;
        }

        public void setRowId(String rowId) {
            this.rowId = rowId;
        }

        public int getShippingId() {
            return shippingId;
        }

        public void setShippingId(int shippingId) {
            this.shippingId = shippingId;
        }

        public int getVisible() {
            return visible;
        }

        /**
         * Accepts any int; no range is enforced.
         */
        public void setVisible(int visible) {
            this.visible = visible;
        }
    }

}
