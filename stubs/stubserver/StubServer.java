/*
 * Stand-in for the app's back-end server, which is not included. A small HTTP server that answers
 * the endpoints the app calls (com.quaretor.doctor.server.UmpServer) in the BaseResponse envelope,
 * shaped by the app's own model classes, on the data it loads from its data folder and keeps in
 * memory. Settings: stub.port (0 = a free port) and stub.data (the data folder).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.AuthIdCardBean;
import com.quaretor.doctor.model.CityResModel;
import com.quaretor.doctor.model.CountIdentity;
import com.quaretor.doctor.model.CreateImResultBean;
import com.quaretor.doctor.model.DepartmentResListBean;
import com.quaretor.doctor.model.DoctorBasicBean;
import com.quaretor.doctor.model.DoctorCertificateBean;
import com.quaretor.doctor.model.DoctorIntroductionBean;
import com.quaretor.doctor.model.DrawASigntureBean;
import com.quaretor.doctor.model.EndTrtcBean;
import com.quaretor.doctor.model.HotCityResModel;
import com.quaretor.doctor.model.LocationBean;
import com.quaretor.doctor.model.LoginResModel;
import com.quaretor.doctor.model.PatientInfoBean;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.SectionOfficeListBean;
import com.quaretor.doctor.model.SynopsisBean;
import com.quaretor.doctor.model.UserCenterInfoBean;
import com.quaretor.doctor.model.UserInfoBean;
import com.quaretor.doctor.model.VersionResModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StubServer {
    private static final String[] STEPS = {"idcard", "baseinfo", "personalinfo", "electsignature", "practice"};
    private static final String[] REQUIRED_BASE_INFO = {"location", "contactAddr", "hospital", "sectionOfficeId", "practiceYear", "language", "email"};
    private static final String[] REQUIRED_EDIT = {"headImg", "location", "contactAddr", "hospital", "sectionOfficeId", "practiceYear", "email", "language", "nature", "description"};

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final File dataDir;
    private final File uploadDir;
    private final String base;
    private final JsonArray accounts;
    private final JsonArray versions;
    private final JsonArray agreements;
    private final JsonArray departments;
    private final JsonArray labels;
    private final JsonArray regions;
    private final Map<String, JsonObject> consultations = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Integer> deviceCounts = new HashMap<>();
    private final Map<String, Integer> memberCounts = new HashMap<>();
    private final Map<String, File> uploads = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        accounts = load("accounts.json");
        versions = load("versions.json");
        agreements = load("agreements.json");
        departments = load("departments.json");
        labels = load("labels.json");
        regions = load("regions.json");
        long now = System.currentTimeMillis();
        for (JsonElement e : load("consultations.json")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("bookingEnd", now + c.get("bookingEndsInSeconds").getAsLong() * 1000);
            consultations.put(c.get("id").getAsString(), c);
        }
        http.createContext("/", exchange -> {
            synchronized (this) {
                handle(exchange);
            }
        });
        http.start();
    }

    /**
     * Starts a server on the port (0 for a free one) with the data of the folder.
     */
    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public String getUrl() {
        return base;
    }

    /**
     * How often the call ("POST /api/im/group/create") has come in.
     */
    public synchronized int calls(String call) {
        return calls.getOrDefault(call, 0);
    }

    /**
     * A copy of the consultation as the server holds it (its room events and end among it).
     */
    public synchronized JsonObject consultation(String id) {
        return consultations.containsKey(id) ? consultations.get(id).deepCopy() : null;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger("stub.port", 8086), new File(System.getProperty("stub.data", "stubs/server-data")));
        System.out.println("Stand-in server listening on " + server.getUrl());
    }

    private JsonArray load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("${server}", base)).getAsJsonArray();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            calls.merge(method + " " + path, 1, Integer::sum);
            if (path.startsWith("/api/Agreement/forward/")) {
                agreementPage(ex, path.substring("/api/Agreement/forward/".length()));
            } else if (path.startsWith("/download/")) {
                sendFile(ex, new File(dataDir, path.substring("/download/".length())));
            } else if (path.startsWith("/seed/")) {
                sendFile(ex, new File(dataDir, path.substring(1)));
            } else if (path.startsWith("/file/") && "GET".equals(method)) {
                sendFile(ex, uploads.get(path.substring("/file/".length())));
            } else if ("/oauth/2.0/token".equals(path)) {
                faceToken(ex);
            } else if ("/api/login/doctorbytel".equals(path)) {
                login(ex, body(ex));
            } else {
                JsonObject account = tokens.get(ex.getRequestHeaders().getFirst("accessToken"));
                if ("/file/upload".equals(path)) {
                    upload(ex, account);
                } else if (account == null) {
                    fail(ex, 401, "Please log in again");
                } else {
                    route(ex, method + " " + path, q, account);
                }
            }
        } catch (Exception e) {
            fail(ex, 500, String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String call, Map<String, String> q, JsonObject account) throws IOException {
        switch (call) {
            case "PUT /api/login/updatePwdByDoctorAndPatient":
                changePassword(ex, account, query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                break;
            case "GET /api/app/log/check/version":
                checkVersion(ex, q.get("device"), q.get("type"));
                break;
            case "GET /api/Agreement/listAll":
                ok(ex, agreementsOf(q.get("language"), null), new TypeToken<List<ProtocolListBean>>() { }.getType());
                break;
            case "GET /api/Agreement/Agreement":
                JsonArray found = agreementsOf(q.get("language"), q.get("type"));
                if (found.size() == 0) {
                    fail(ex, 500, "No such agreement");
                } else {
                    ok(ex, found.get(0), ProtocolListBean.class);
                }
                break;
            case "POST /api/doctor/auth/idcard":
                step(ex, account, "idcard", body(ex), AuthIdCardBean.class);
                break;
            case "POST /api/doctor/auth/baseinfo":
                step(ex, account, "baseinfo", body(ex), DoctorBasicBean.class);
                break;
            case "POST /api/doctor/auth/personalinfo":
                step(ex, account, "personalinfo", body(ex), DoctorIntroductionBean.class);
                break;
            case "POST /api/doctor/auth/electsignature":
                step(ex, account, "electsignature", body(ex), DrawASigntureBean.class);
                break;
            case "POST /api/doctor/auth/practice":
                step(ex, account, "practice", body(ex), DoctorCertificateBean.class);
                break;
            case "GET /api/doctor/auth/info":
                ok(ex, profile(account, language(ex)), UserInfoBean.class);
                break;
            case "GET /api/home/personalCenter":
                personalCenter(ex, q.get("id"));
                break;
            case "GET /api/doctor/data/editing/filter":
                if ("CertifiedPending".equals(str(account, "doctorStatus"))) {
                    fail(ex, 500, "Your certification is under review, the profile cannot be edited now");
                } else {
                    ok(ex, null, Object.class);
                }
                break;
            case "POST /api/doctor/data/editing":
                editProfile(ex, account, body(ex));
                break;
            case "GET /api/doctor/synopsis":
                JsonObject synopsis = new JsonObject();
                synopsis.add("synopsis", profile(account, language(ex)).get("description"));
                ok(ex, synopsis, SynopsisBean.class);
                break;
            case "GET /api/regions/findProvince":
                ok(ex, areas(q.get("language"), "0"), new TypeToken<List<AreaResModel.DataBean>>() { }.getType());
                break;
            case "GET /api/regions/findByParent":
                ok(ex, areas(q.get("language"), q.get("parentId")), new TypeToken<List<AreaResModel.DataBean>>() { }.getType());
                break;
            case "GET /api/regions/findCity":
                ok(ex, cities(q.get("language"), q.get("country")), CityResModel.class);
                break;
            case "GET /api/regions/hotCity":
                for (JsonElement e : regions) {
                    if (e.getAsJsonObject().has("hot")) {
                        ok(ex, location(e.getAsJsonObject()), HotCityResModel.class);
                        return;
                    }
                }
                fail(ex, 500, "No hot city");
                break;
            case "GET /api/regions/regeoCodes":
                ok(ex, location(nearestCity(Double.parseDouble(q.get("lng")), Double.parseDouble(q.get("lat")))), LocationBean.class);
                break;
            case "GET /api/sectionoffice/office/list":
                ok(ex, labelsNamed(q.get("name")), new TypeToken<List<SectionOfficeListBean>>() { }.getType());
                break;
            case "GET /api/member/count/identity":
            case "POST /api/member/count/identity":
                countIdentity(ex, account, q.get("deviceId"), call.startsWith("POST"));
                break;
            case "GET /api/diagnosis/info":
                patientInfo(ex, q.get("id"));
                break;
            case "POST /api/im/group/create":
                imGroup(ex, q.get("diagnosisId"));
                break;
            case "POST /api/room/roomRecord":
                roomRecord(ex, body(ex));
                break;
            case "POST /api/diagnosis/end":
                endDiagnosis(ex, q.get("diagnosisId"));
                break;
            default:
                if (call.startsWith("GET /api/sectionoffice/list/")) {
                    ok(ex, departmentsIn(call.substring("GET /api/sectionoffice/list/".length())), new TypeToken<List<DepartmentResListBean>>() { }.getType());
                } else {
                    fail(ex, 404, "No such endpoint: " + call);
                }
        }
    }

    // ---------------------------------------------------------------- accounts

    private void login(HttpExchange ex, JsonObject body) throws IOException {
        JsonObject account = accountBy("mobile", str(body, "phone"));
        if (account == null || !str(account, "password").equals(str(body, "password"))) {
            fail(ex, 500, "Wrong phone number or password");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", token);
        answer.addProperty("loginId", str(account, "loginId"));
        answer.addProperty("mobile", str(account, "mobile"));
        ok(ex, answer, LoginResModel.class);
    }

    private void changePassword(HttpExchange ex, JsonObject account, Map<String, String> q) throws IOException {
        if (!str(account, "password").equals(q.get("oldpwd"))) {
            fail(ex, 500, "The original password is wrong");
        } else if (empty(q.get("newpwd"))) {
            fail(ex, 500, "The new password is empty");
        } else {
            account.addProperty("password", q.get("newpwd"));
            ok(ex, null, Object.class);
        }
    }

    private void personalCenter(HttpExchange ex, String loginId) throws IOException {
        JsonObject account = accountBy("loginId", loginId);
        if (account == null) {
            fail(ex, 500, "No such doctor");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("doctorStatus", account.get("doctorStatus"));
        ok(ex, answer, UserCenterInfoBean.class);
    }

    private JsonObject accountBy(String key, String value) {
        for (JsonElement e : accounts) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- certification and profile

    /**
     * An empty bean loads the stored step; a filled one is checked, stored and returned. Once all
     * five steps are stored, the doctor's certification is pending review.
     */
    private void step(HttpExchange ex, JsonObject account, String name, JsonObject body, Class<?> model) throws IOException {
        JsonObject steps = account.getAsJsonObject("steps");
        if (body.size() > 0) {
            String problem = check(name, body);
            if (problem != null) {
                fail(ex, 500, problem);
                return;
            }
            if ("baseinfo".equals(name)) {
                body.addProperty("sectionOfficeName", departmentName(str(body, "sectionOfficeId"), language(ex)));
            }
            steps.add(name, body);
            String status = str(account, "doctorStatus");
            if (steps.size() == STEPS.length && ("ToCertified".equals(status) || "CertifiedRejected".equals(status))) {
                account.addProperty("doctorStatus", "CertifiedPending");
            }
        }
        ok(ex, steps.has(name) ? steps.get(name) : new JsonObject(), model);
    }

    private String check(String name, JsonObject body) {
        switch (name) {
            case "idcard":
                String missing = firstEmpty(body, "name", "idType", "no", "gender", "birthday");
                return missing != null ? missing + " is required" : filesMissing(body, "doctorFiles", "IdCard_Front", "IdCard_Reverse");
            case "baseinfo":
                missing = firstEmpty(body, REQUIRED_BASE_INFO);
                return missing != null ? missing + " is required"
                        : "1".equals(str(body, "isVideoPrivacy")) ? null : "The video privacy agreement must be accepted";
            case "personalinfo":
                missing = firstEmpty(body, "description");
                return missing != null ? missing + " is required" : null;
            case "electsignature":
                return "1".equals(str(body, "elecSingAgreement")) ? filesMissing(body, "doctorFiles", "Seal_Name")
                        : "The electronic signature agreement must be accepted";
            default:
                String files = filesMissing(body, "doctorFileList", "Practice_Front", "Practice_Reverse");
                if (files == null) {
                    for (JsonElement e : body.getAsJsonArray("doctorFileList")) {
                        if (str(e.getAsJsonObject(), "type").startsWith("Practice_") && empty(str(e.getAsJsonObject(), "no"))) {
                            return "The practice certificate number is required";
                        }
                    }
                }
                return files;
        }
    }

    private String filesMissing(JsonObject body, String key, String... types) {
        for (String type : types) {
            boolean found = false;
            if (body.has(key)) {
                for (JsonElement e : body.getAsJsonArray(key)) {
                    found |= type.equals(str(e.getAsJsonObject(), "type")) && !empty(str(e.getAsJsonObject(), "filePath"));
                }
            }
            if (!found) {
                return "The photo " + type + " is required";
            }
        }
        return null;
    }

    /**
     * The profile: what the certification steps stored, with the later edits over it.
     */
    private JsonObject profile(JsonObject account, String language) {
        JsonObject steps = account.getAsJsonObject("steps");
        JsonObject profile = new JsonObject();
        Map<String, JsonElement> files = new TreeMap<>();
        for (String name : STEPS) {
            if (!steps.has(name)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> field : steps.getAsJsonObject(name).entrySet()) {
                if (field.getValue().isJsonArray()) {
                    for (JsonElement file : field.getValue().getAsJsonArray()) {
                        files.put(str(file.getAsJsonObject(), "type"), file);
                    }
                } else {
                    profile.add(field.getKey(), field.getValue());
                }
            }
        }
        if (profile.has("birthday")) {
            profile.addProperty("birthday", String.valueOf(parseDay(str(profile, "birthday"))));
        }
        if (profile.has("isVideoPrivacy")) {
            profile.addProperty("isVideoPrivacy", "1".equals(str(profile, "isVideoPrivacy")) ? 1 : 0);
        }
        JsonObject edits = account.has("profile") ? account.getAsJsonObject("profile") : new JsonObject();
        for (Map.Entry<String, JsonElement> field : edits.entrySet()) {
            if ("doctorFileApprovalVO".equals(field.getKey())) {
                for (JsonElement file : field.getValue().getAsJsonArray()) {
                    files.put(str(file.getAsJsonObject(), "type"), file);
                }
            } else {
                profile.add(field.getKey(), field.getValue());
            }
        }
        profile.addProperty("sectionOfficeName", departmentName(str(profile, "sectionOfficeId"), language));
        JsonArray doctorFiles = new JsonArray();
        files.values().forEach(doctorFiles::add);
        profile.add("doctorFiles", doctorFiles);
        return profile;
    }

    private void editProfile(HttpExchange ex, JsonObject account, JsonObject body) throws IOException {
        String missing = firstEmpty(body, REQUIRED_EDIT);
        if (missing != null) {
            fail(ex, 500, missing + " is required");
            return;
        }
        StringBuilder labelNames = new StringBuilder();
        nextId:
        for (String id : str(body, "personalLabel").split(",")) {
            for (JsonElement section : labels) {
                for (JsonElement label : section.getAsJsonObject().getAsJsonArray("childrenList")) {
                    if (str(label.getAsJsonObject(), "id").equals(id)) {
                        labelNames.append(labelNames.length() > 0 ? "," : "").append(str(label.getAsJsonObject(), "name"));
                        continue nextId;
                    }
                }
            }
        }
        body.addProperty("personalLabelName", labelNames.toString());
        JsonObject edits = account.has("profile") ? account.getAsJsonObject("profile") : new JsonObject();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            edits.add(field.getKey(), field.getValue());
        }
        account.add("profile", edits);
        ok(ex, null, Object.class);
    }

    private void countIdentity(HttpExchange ex, JsonObject account, String deviceId, boolean add) throws IOException {
        String member = str(account, "loginId");
        if (add) {
            deviceCounts.merge(deviceId, 1, Integer::sum);
            memberCounts.merge(member, 1, Integer::sum);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("deviceCount", deviceCounts.getOrDefault(deviceId, 0));
        answer.addProperty("memberCount", memberCounts.getOrDefault(member, 0));
        ok(ex, answer, CountIdentity.class);
    }

    // ---------------------------------------------------------------- versions, agreements, lists

    private void checkVersion(HttpExchange ex, String device, String type) throws IOException {
        // versions.json is kept in release order, so the last matching release is the newest.
        JsonObject newest = null;
        for (JsonElement e : versions) {
            JsonObject release = e.getAsJsonObject();
            if (str(release, "device").equals(device) && str(release, "type").equals(type)) {
                newest = release;
            }
        }
        if (newest == null) {
            fail(ex, 500, "No release for " + device + "/" + type);
            return;
        }
        JsonObject answer = newest.deepCopy();
        answer.addProperty("downloadUrl", base + "/download/" + str(newest, "file"));
        ok(ex, answer, VersionResModel.class);
    }

    /**
     * The agreements of a language (English where the language has none), of one type or all.
     */
    private JsonArray agreementsOf(String language, String type) {
        JsonArray found = new JsonArray();
        for (String lang : new String[]{language, "en_US"}) {
            for (JsonElement e : agreements) {
                if (str(e.getAsJsonObject(), "language").equals(lang) && (type == null || str(e.getAsJsonObject(), "type").equals(type))) {
                    found.add(e);
                }
            }
            if (found.size() > 0) {
                break;
            }
        }
        return found;
    }

    private void agreementPage(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : agreements) {
            JsonObject agreement = e.getAsJsonObject();
            if (str(agreement, "id").equals(id)) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(agreement, "title")
                        + "</title></head><body><h1>" + str(agreement, "title") + "</h1><p>" + str(agreement, "content") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/plain", "No such agreement".getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray departmentsIn(String language) {
        JsonArray list = new JsonArray();
        for (JsonElement e : departments) {
            JsonObject department = localized(e.getAsJsonObject(), language);
            JsonArray children = new JsonArray();
            for (JsonElement child : e.getAsJsonObject().getAsJsonArray("children")) {
                children.add(localized(child.getAsJsonObject(), language));
            }
            department.add("children", children);
            list.add(department);
        }
        return list;
    }

    private String departmentName(String id, String language) {
        for (JsonElement e : departments) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(localized(e.getAsJsonObject(), language), "name");
            }
            for (JsonElement child : e.getAsJsonObject().getAsJsonArray("children")) {
                if (str(child.getAsJsonObject(), "id").equals(id)) {
                    return str(localized(child.getAsJsonObject(), language), "name");
                }
            }
        }
        return "";
    }

    private JsonArray labelsNamed(String name) {
        JsonArray list = new JsonArray();
        for (JsonElement e : labels) {
            JsonArray children = new JsonArray();
            for (JsonElement label : e.getAsJsonObject().getAsJsonArray("childrenList")) {
                if (empty(name) || str(label.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    children.add(label);
                }
            }
            if (children.size() > 0) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                section.add("childrenList", children);
                list.add(section);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- regions

    private JsonArray areas(String language, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : regions) {
            if (str(e.getAsJsonObject(), "parentId").equals(parentId)) {
                JsonObject area = new JsonObject();
                area.add("id", e.getAsJsonObject().get("id"));
                area.addProperty("parentId", parentId);
                area.addProperty("regionName", regionName(e.getAsJsonObject(), language));
                list.add(area);
            }
        }
        return list;
    }

    /**
     * The cities grouped A to Z by the first letter of their names.
     */
    private JsonObject cities(String language, String country) {
        JsonObject grouped = new JsonObject();
        for (JsonElement e : regions) {
            JsonObject region = e.getAsJsonObject();
            if (region.get("regionType").getAsInt() != 2 || (!empty(country) && !country.equals(str(region, "country")))) {
                continue;
            }
            JsonObject city = location(region);
            city.addProperty("regionName", regionName(region, language));
            String letter = str(region, "firstLetter");
            if (!grouped.has(letter)) {
                grouped.add(letter, new JsonArray());
            }
            grouped.getAsJsonArray(letter).add(city);
        }
        return grouped;
    }

    private JsonObject nearestCity(double lng, double lat) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : regions) {
            JsonObject region = e.getAsJsonObject();
            if (region.has("lng")) {
                double d = Math.pow(region.get("lng").getAsDouble() - lng, 2) + Math.pow(region.get("lat").getAsDouble() - lat, 2);
                if (d < best) {
                    best = d;
                    nearest = region;
                }
            }
        }
        return nearest;
    }

    private JsonObject location(JsonObject region) {
        JsonObject names = region.getAsJsonObject("name");
        JsonObject location = new JsonObject();
        for (String key : new String[]{"id", "parentId", "regionType", "country", "firstLetter"}) {
            location.add(key, region.get(key));
        }
        location.add("diagnosisRegionId", region.get("id"));
        location.add("regionName", names.get("zh_CN"));
        location.add("regionNameEN", names.get("en_US"));
        location.add("regionNameTW", names.get("zh_TW"));
        location.add("regionNameMM", names.get("my_MM"));
        return location;
    }

    private String regionName(JsonObject region, String language) {
        JsonObject names = region.getAsJsonObject("name");
        String key = "zh_HK".equals(language) ? "zh_TW" : language;
        return str(names, names.has(key) ? key : "en_US");
    }

    // ---------------------------------------------------------------- consultations

    private void patientInfo(HttpExchange ex, String id) throws IOException {
        JsonObject consultation = consultations.get(id);
        if (consultation == null) {
            fail(ex, 500, "No such consultation");
            return;
        }
        JsonObject info = consultation.deepCopy();
        info.addProperty("diagnosisEndTime", String.valueOf(consultation.get("bookingEnd").getAsLong()));
        ok(ex, info, PatientInfoBean.class);
    }

    private void imGroup(HttpExchange ex, String diagnosisId) throws IOException {
        JsonObject consultation = consultations.get(diagnosisId);
        if (consultation == null) {
            fail(ex, 500, "No such consultation");
            return;
        }
        if (!consultation.has("groupId")) {
            consultation.addProperty("groupId", diagnosisId);
        }
        JsonObject answer = new JsonObject();
        answer.add("groupId", consultation.get("groupId"));
        ok(ex, answer, CreateImResultBean.class);
    }

    /**
     * Records a room event (0 left, 1 entered, 2 patient joined, 3 patient left) and answers how
     * many seconds remain until the booking ends.
     */
    private void roomRecord(HttpExchange ex, JsonObject body) throws IOException {
        JsonObject consultation = consultations.get(str(body, "diagnosisId"));
        if (consultation == null || consultation.get("roomId").getAsInt() != body.get("roomId").getAsInt()) {
            fail(ex, 500, "No such room");
            return;
        }
        if (!consultation.has("roomEvents")) {
            consultation.add("roomEvents", new JsonArray());
        }
        if ("1".equals(str(body, "type")) && consultation.getAsJsonArray("roomEvents").size() == 0) {
            // A booked slot runs from the doctor's first entry into the room.
            consultation.addProperty("bookingEnd", System.currentTimeMillis() + consultation.get("bookingEndsInSeconds").getAsLong() * 1000);
        }
        consultation.getAsJsonArray("roomEvents").add(str(body, "type"));
        long distance = (consultation.get("bookingEnd").getAsLong() - System.currentTimeMillis()) / 1000;
        JsonObject answer = new JsonObject();
        answer.addProperty("endTimeDistance", distance);
        answer.addProperty("timeOut", distance <= 0);
        answer.addProperty("canQuitRoom", "0".equals(str(body, "type")) || "3".equals(str(body, "type")));
        ok(ex, answer, EndTrtcBean.class);
    }

    private void endDiagnosis(HttpExchange ex, String diagnosisId) throws IOException {
        JsonObject consultation = consultations.get(diagnosisId);
        if (consultation == null || consultation.has("ended")) {
            fail(ex, 500, consultation == null ? "No such consultation" : "The consultation has already ended");
            return;
        }
        consultation.addProperty("ended", System.currentTimeMillis());
        ok(ex, null, Object.class);
    }

    // ---------------------------------------------------------------- face cloud

    /**
     * The face cloud's key check stands in for a paid service's licence, so it refuses every
     * client.
     */
    private void faceToken(HttpExchange ex) throws IOException {
        // Unlike the face cloud itself, which answers a valid key pair with an access_token, this
        // stub gives this error for any credentials.
        JsonObject answer = new JsonObject();
        answer.addProperty("error", "invalid_client");
        answer.addProperty("error_description", "unknown client id");
        sendJson(ex, gson.toJson(answer));
    }

    // ---------------------------------------------------------------- files

    private void upload(HttpExchange ex, JsonObject account) throws IOException {
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("success", false);
            answer.addProperty("message", "Please log in again");
            sendJson(ex, gson.toJson(gson.toJsonTree(gson.fromJson(answer, FileResBean.class))));
            return;
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        JsonArray files = new JsonArray();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(start + boundary.length() + 2, next - 2);
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            if (headerEnd > 0 && nameAt >= 0 && nameAt < headerEnd) {
                String name = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
                String id = UUID.randomUUID().toString().replace("-", "");
                File stored = new File(uploadDir, id);
                Files.write(stored.toPath(), part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
                String url = "file/" + id + "/" + name;
                uploads.put(id + "/" + name, stored);
                JsonObject file = new JsonObject();
                file.addProperty("id", id);
                file.addProperty("name", name);
                file.addProperty("url", url);
                file.addProperty("path", base + "/" + url);
                files.add(file);
            }
            start = next;
        }
        answer.addProperty("success", files.size() > 0);
        answer.addProperty("message", files.size() > 0 ? "success" : "No file in the upload");
        answer.add("files", files);
        sendJson(ex, gson.toJson(gson.toJsonTree(gson.fromJson(answer, FileResBean.class))));
    }

    private void sendFile(HttpExchange ex, File file) throws IOException {
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Answers the data in the envelope, shaped by the app's model type.
     */
    private void ok(HttpExchange ex, JsonElement data, Type model) throws IOException {
        BaseResponse<Object> response = new BaseResponse<>();
        response.setCode(200);
        response.setSuccess(true);
        response.setMessage("success");
        if (data != null) {
            response.setData(gson.toJsonTree(gson.fromJson(data, model)));
        }
        sendJson(ex, gson.toJson(response));
    }

    private void fail(HttpExchange ex, int code, String message) throws IOException {
        BaseResponse<Object> response = new BaseResponse<>();
        response.setCode(code);
        response.setMessage(message);
        sendJson(ex, gson.toJson(response));
    }

    private void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String language(HttpExchange ex) {
        String language = ex.getRequestHeaders().getFirst("language");
        return language == null ? "en_US" : language;
    }

    private static JsonObject localized(JsonObject item, String language) {
        JsonObject copy = item.deepCopy();
        JsonObject names = item.getAsJsonObject("name");
        copy.remove("children");
        copy.add("name", names.has(language) ? names.get(language) : names.get("en_US"));
        return copy;
    }

    private static long parseDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            return format.parse(day).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String firstEmpty(JsonObject body, String... keys) {
        for (String key : keys) {
            if (empty(str(body, key))) {
                return key;
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
