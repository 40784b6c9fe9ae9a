// Stand-in for the product's web API (the operators' servers evvovan-com, evvovan-de and pwn-com),
// which cannot be had. Plain Java on loopback only: one HTTP server per operator, sharing what they
// hold (accounts, rooms, sign-in sessions) and answering from it and from what the app sent.
//
// Paths (after an optional stage prefix such as "/qa/"), as the app's request classes name them
// (the first four are those classes' PATH constants, used here as they are):
//   POST /services/client/auth                 AuthRequest: e-mail + password, or a guest's identity
//   POST /services/client/guest                GuestAuthRequest: create a guest account
//   GET  /services/client/meeting_url?furl=    MeetingUrlRequest: look up a room
//   POST /services/client/key_exchange         KeyExchangeRequest: new API token for a login
//   POST /forgot-password?email=               ForgotPasswordRequest
//   POST /services/integration/send_invite_email  InviteGuestRequest (header api_token)
//   GET  /services/client/suggested_rooms?user_id=  SuggestedRoomsRequest: the rooms the user holds
//                                              and those it entered (asked the client config of)
//   GET  /services/client/config?rid=          ConfigClient: client config (header api_token)
//   GET  /<room path> with Cookie response_type=json   ConfigClient: room config
//   GET  /services/client/contacts, /company_contacts  ContactsRequest, CompanyContactsRequest
//   POST /services/client/contacts/addContact|updateContact|deleteContact  ContactSave/DeleteRequest
//   GET  /services/cabinet/files|file|size?rid=&user_token=  MeetingFileListRequest, MeetingFileDetailRequest
//                                              (&id=), MeetingFileSizeRequest: the files the room holds
//                                              (addFile); the token is the one the meeting server
//                                              hands the user (cabinetToken)
//   GET  /services/cabinet/image?rid=&id=&slide=  a plain placeholder PNG for a file's preview or slide
//   GET  /services/cabinet/download?rid=&id=   a file's bytes, a placeholder of its size (its file_url,
//                                              which the media screen plays audio and video from)
//   GET  /api/v1/meeting_minutes/listMeetingMinutes?realm_id=  MeetingMinutesRequest (header api_token):
//                                              the room's saved recordings (addRecording), by dvr_index
package com.evvovan.stubs;

import com.evvovan.model.AuthRequest;
import com.evvovan.model.GuestAuthRequest;
import com.evvovan.model.KeyExchangeRequest;
import com.evvovan.model.MeetingUrlRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start with {@link #start()}, point the app at it with {@link #useForApp()}, add accounts and
 * rooms, and read what it received with {@link #received()}. Stage names are the path prefixes
 * ("" for production, "qa", "stage", "dev123", ...).
 */
public class WebApiServer implements AutoCloseable {

    /** The operators, by the value the app uses for them. */
    public static final List<String> OPERATORS = Arrays.asList("evvovan-com", "evvovan-de", "pwn-com");

    /** The app's setting for an operator's server: this prefix plus the operator's value. */
    public static final String APP_SETTING_PREFIX = "evvovan.api.";

    private static final Pattern STAGE_PREFIX =
            Pattern.compile("stage|stagepgi|test|qa|int|(dev|tab)[0-9]{3}|bdk|ftm|mmbr|intpgi");

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A user account of one operator at one stage. A guest account has no password. */
    public static class Account {
        public final String operator;
        public final String stage;
        public final long id;
        public final String email;
        public String password;
        /** HOST, REGISTERED_GUEST, UNREGISTERED_GUEST, SOCIAL_FACEBOOK or SOCIAL_LINKEDIN. */
        public String userType;
        public String firstName;
        public String lastName;
        public String imageUrl = "";
        public Room room;

        Account(String operator, String stage, long id, String email) {
            this.operator = operator;
            this.stage = stage;
            this.id = id;
            this.email = email;
        }
    }

    /** A host's meeting room, found by its path. */
    public static class Room {
        public final Account owner;
        public final String path;
        public final long realmId;
        public long clientId;
        public String roomName;
        public String tollPhoneNumber = "";
        public String roomKey = "";
        public boolean roomKeyEnabled;
        public String passCode = "";
        public String mediatorPassCode = "";
        public String participantPassCode = "";
        public long featureFlags;
        /** A room that needs a password does not take guests signing in without one. */
        public boolean passwordRequired;
        public boolean premiumAudio;
        public int premiumAudioLevel;
        /** The room's file cabinet: how much it may hold, and what it holds besides the files added. */
        public long cabinetMaxBytes = 1L << 30;
        public long cabinetUsedBytes;

        Room(Account owner, String path, long realmId) {
            this.owner = owner;
            this.path = path;
            this.realmId = realmId;
        }
    }

    /** One request as the server received it. */
    public static class Received {
        public final String operator;
        public final String stage;
        public final String method;
        /** The path without the stage prefix, e.g. "/services/client/auth". */
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Received(String operator, String stage, String method, String path, Map<String, String> query,
                 Map<String, String> headers, String body) {
            this.operator = operator;
            this.stage = stage;
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + operator + (stage.isEmpty() ? "" : "/" + stage) + path + " " + query + " " + body;
        }
    }

    /** A sign-in: the account, the client id it was given and its tokens. */
    private static class Session {
        final Account account;
        final String clientId;
        final String sessionToken;
        String apiToken;

        Session(Account account, String clientId, String sessionToken, String apiToken) {
            this.account = account;
            this.clientId = clientId;
            this.sessionToken = sessionToken;
            this.apiToken = apiToken;
        }
    }

    private final Map<String, HttpServer> servers = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Account> accounts = new ArrayList<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Received> received = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private String realmEndpoint;
    private String conferenceBridge;

    /** Starts one server per operator on free loopback ports. */
    public static WebApiServer start() throws IOException {
        WebApiServer server = new WebApiServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        for (final String operator : OPERATORS) {
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            http.createContext("/", exchange -> server.handle(operator, exchange));
            http.setExecutor(server.executor);
            http.start();
            server.servers.put(operator, http);
        }
        return server;
    }

    /** The operator's server, e.g. "http://127.0.0.1:40123". */
    public String baseUrl(String operator) {
        InetSocketAddress address = servers.get(operator).getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** Sets the app's setting (system properties) so that every operator's server is this one. */
    public void useForApp() {
        for (String operator : OPERATORS) {
            System.setProperty(APP_SETTING_PREFIX + operator, baseUrl(operator));
        }
    }

    /** Where the realm (meeting) server listens, handed out in client configs, e.g. "tls://127.0.0.1:4443". */
    public synchronized void setRealmEndpoint(String uri) {
        realmEndpoint = uri;
    }

    /** Where the audio conference bridge takes internet (SIP) calls, e.g. "127.0.0.1:5060", handed out in client configs. */
    public synchronized void setConferenceBridge(String authority) {
        conferenceBridge = authority;
    }

    /** Adds an account; a null password makes a guest account. */
    public synchronized Account addAccount(String operator, String stage, String userType, String email,
                                           String password, String firstName, String lastName) {
        Account account = new Account(operator, stage, ids.incrementAndGet(), email);
        account.userType = userType;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        accounts.add(account);
        return account;
    }

    /** Gives a host its room at the given path (e.g. "jdoe"). */
    public synchronized Room addRoom(Account host, String path) {
        Room room = new Room(host, trimSlashes(path), ids.incrementAndGet());
        room.clientId = ids.incrementAndGet();
        room.roomName = host.firstName + " " + host.lastName;
        host.room = room;
        return room;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts);
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The e-mail addresses of the password resets asked for, as "operator/stage:email". */
    public synchronized List<String> passwordResets() {
        List<String> resets = new ArrayList<>();
        for (Received r : received) {
            if ("/forgot-password".equals(r.path) && "POST".equals(r.method)) {
                resets.add(r.operator + "/" + r.stage + ":" + r.query.get("email"));
            }
        }
        return resets;
    }

    @Override
    public void close() {
        for (HttpServer http : servers.values()) {
            http.stop(0);
        }
        executor.shutdownNow();
    }

    // ---- requests ----

    private void handle(String operator, HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String fullPath = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
            String stage = "";
            String path = fullPath;
            String[] segments = trimSlashes(fullPath).split("/", 2);
            if (segments.length > 0 && STAGE_PREFIX.matcher(segments[0]).matches()) {
                stage = segments[0];
                path = "/" + (segments.length > 1 ? segments[1] : "");
            }
            Map<String, String> query = parseQuery(uri.getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(Locale.ROOT), exchange.getRequestHeaders().getFirst(name));
            }
            String body = readBody(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            Received request = new Received(operator, stage, method, path, query, headers, body);

            Reply reply;
            synchronized (this) {
                received.add(request);
                reply = answer(request);
            }
            if (reply.bytes != null) {
                sendBytes(exchange, reply.type, reply.bytes);
            } else {
                send(exchange, reply.status, reply.body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    private static class Reply {
        final int status;
        final String body;
        byte[] bytes;
        String type;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private Reply answer(Received r) throws IOException {
        if ("POST".equals(r.method) && AuthRequest.PATH.equals(r.path)) {
            return ok(auth(r));
        } else if ("POST".equals(r.method) && GuestAuthRequest.PATH.equals(r.path)) {
            return ok(createGuest(r));
        } else if ("GET".equals(r.method) && MeetingUrlRequest.PATH.equals(r.path)) {
            return ok(meetingUrl(r));
        } else if ("POST".equals(r.method) && KeyExchangeRequest.PATH.equals(r.path)) {
            return keyExchange(r);
        } else if ("POST".equals(r.method) && "/forgot-password".equals(r.path)) {
            return forgotPassword(r);
        } else if ("POST".equals(r.method) && "/services/integration/send_invite_email".equals(r.path)) {
            return invite(r);
        } else if ("GET".equals(r.method) && "/services/client/suggested_rooms".equals(r.path)) {
            return suggestedRooms(r);
        } else if ("GET".equals(r.method) && "/services/client/config".equals(r.path)) {
            return clientConfig(r);
        } else if (r.path.startsWith("/services/client/contacts") || r.path.equals("/services/client/company_contacts")) {
            return contacts(r);
        } else if ("GET".equals(r.method) && r.path.startsWith("/services/cabinet/")) {
            return cabinet(r);
        } else if ("GET".equals(r.method) && "/api/v1/meeting_minutes/listMeetingMinutes".equals(r.path)) {
            return meetingMinutes(r);
        } else if ("GET".equals(r.method) && String.valueOf(r.headers.get("cookie")).contains("response_type=json")) {
            return roomConfig(r);
        }
        return new Reply(404, "{\"error\":\"not found\"}");
    }

    private ObjectNode auth(Received r) throws IOException {
        JsonNode in = JSON.readTree(r.body);
        Account account = findAccount(r.operator, r.stage, in.path("email").asText(""));
        ObjectNode out = JSON.createObjectNode();
        if (in.has("password")) {
            // registered sign-in
            if (account == null || account.password == null || !account.password.equals(in.path("password").asText())) {
                out.put("auth_status", "BAD_CREDENTIALS");
                out.put("user_type", "NONE");
                return out;
            }
        } else {
            // guest sign-in: unknown guests must be created first, registered users give a password
            if (account == null) {
                out.put("auth_status", "NONE");
                out.put("user_type", "NONE");
                return out;
            }
            if (account.password != null) {
                out.put("auth_status", "NEED_PASSWORD");
                out.put("user_type", account.userType);
                return out;
            }
        }
        Session session = new Session(account, "client-" + ids.incrementAndGet(),
                UUID.randomUUID().toString(), UUID.randomUUID().toString());
        sessions.add(session);
        out.put("auth_status", "NONE");
        out.put("user_type", account.userType);
        out.put("user_id", account.id);
        out.put("first_name", account.firstName);
        out.put("last_name", account.lastName);
        out.put("email", account.email);
        out.put("client_id", session.clientId);
        out.put("api_token", session.apiToken);
        out.put("session_token", session.sessionToken);
        if (account.room != null) {
            out.set("room", roomDetails(account.room));
        }
        return out;
    }

    private ObjectNode createGuest(Received r) throws IOException {
        JsonNode in = JSON.readTree(r.body);
        String email = in.path("email").asText("");
        Account account = findAccount(r.operator, r.stage, email);
        ObjectNode out = JSON.createObjectNode();
        if (email.isEmpty() || (account != null && account.password != null)) {
            // the e-mail belongs to a registered user
            out.put("status", "ERROR");
            return out;
        }
        if (account == null) {
            account = addAccount(r.operator, r.stage, null, email, null, null, null);
        }
        int guestType = in.path("guest_type").asInt(0);
        account.userType = guestType == 1 ? "SOCIAL_FACEBOOK" : guestType == 2 ? "SOCIAL_LINKEDIN" : "UNREGISTERED_GUEST";
        account.firstName = in.path("first_name").asText("");
        account.lastName = in.path("last_name").asText("");
        account.imageUrl = in.path("linkedin_user_image_url").asText("");
        out.put("status", "OK");
        return out;
    }

    private ObjectNode meetingUrl(Received r) {
        Room room = findRoom(r.operator, r.stage, r.query.get("furl"));
        ObjectNode out = JSON.createObjectNode();
        out.put("valid", room != null);
        out.put("accepted", room != null && !room.passwordRequired);
        if (room != null) {
            out.put("furl", (room.owner.stage.isEmpty() ? "/" : "/" + room.owner.stage + "/") + room.path);
            out.put("first_name", room.owner.firstName);
            out.put("last_name", room.owner.lastName);
            out.put("image_url", room.owner.imageUrl);
        }
        return out;
    }

    private Reply keyExchange(Received r) throws IOException {
        JsonNode in = JSON.readTree(r.body);
        Session session = findSession(in.path("session_token").asText(""));
        if (session == null || !session.clientId.equals(in.path("client_id").asText(""))
                || !session.account.operator.equals(r.operator)) {
            return new Reply(401, "{\"error\":\"unknown login\"}");
        }
        session.apiToken = UUID.randomUUID().toString();
        ObjectNode out = JSON.createObjectNode();
        out.put("api_token", session.apiToken);
        return ok(out);
    }

    private Reply forgotPassword(Received r) {
        Account account = findAccount(r.operator, r.stage, String.valueOf(r.query.get("email")));
        if (account == null || account.password == null) {
            return new Reply(404, "{\"error\":\"no such user\"}");
        }
        return new Reply(200, "A password reset e-mail was sent to " + account.email);
    }

    private Reply invite(Received r) throws IOException {
        Session session = apiSession(r);
        if (session == null) {
            return new Reply(401, "{\"error\":\"bad api_token\"}");
        }
        JsonNode invitation = JSON.readTree(r.body).path("invitation");
        ObjectNode out = JSON.createObjectNode();
        out.put("status", "OK");
        out.put("sent_to", invitation.path("RECIPIENTS").asText(""));
        return ok(out);
    }

    /** Expires every sign-in's API token, as the web API does in time: a key exchange gets a new one. */
    public synchronized void expireApiTokens() {
        for (Session session : sessions) {
            session.apiToken = UUID.randomUUID().toString();
        }
    }

    /** Forgets every sign-in: its API token is refused and its key exchange fails. */
    public synchronized void endSessions() {
        sessions.clear();
    }

    /** The user's own room, then the rooms it entered, each once, as the app's SuggestedRoom reads them. */
    private Reply suggestedRooms(Received r) {
        Session session = apiSession(r);
        if (session == null || !String.valueOf(session.account.id).equals(r.query.get("user_id"))) {
            return new Reply(401, "{\"error\":\"bad api_token\"}");
        }
        List<Room> rooms = new ArrayList<>();
        if (session.account.room != null) {
            rooms.add(session.account.room);
        }
        for (Received config : received) {
            Session entered = findSession(String.valueOf(config.headers.get("api_token")));
            Room room = findRoomById(r.operator, config.query.get("rid"));
            if ("/services/client/config".equals(config.path) && entered != null && entered.account == session.account
                    && room != null && !rooms.contains(room)) {
                rooms.add(room);
            }
        }
        com.fasterxml.jackson.databind.node.ArrayNode out = JSON.createArrayNode();
        for (Room room : rooms) {
            ObjectNode json = out.addObject();
            json.put("id", room.realmId);
            json.put("email", room.owner.email);
            json.put("url", baseUrl(r.operator) + (room.owner.stage.isEmpty() ? "/" : "/" + room.owner.stage + "/") + room.path);
            json.put("first_name", room.owner.firstName);
            json.put("last_name", room.owner.lastName);
            json.put("image_url", room.owner.imageUrl);
        }
        return ok(out);
    }

    private Reply clientConfig(Received r) {
        Session session = findSession(String.valueOf(r.headers.get("api_token")));
        if (session == null || !session.account.operator.equals(r.operator)) {
            return new Reply(401, "{\"error\":\"bad api_token\"}");
        }
        Room room = findRoomById(r.operator, r.query.get("rid"));
        if (room == null) {
            return new Reply(404, "{\"error\":\"no such realm\"}");
        }
        if (realmEndpoint == null) {
            return new Reply(503, "{\"error\":\"no realm server\"}");
        }
        String base = baseUrl(r.operator);
        ObjectNode out = JSON.createObjectNode();
        out.put("clientId", session.clientId);
        out.put("hostName", URI.create(base).getHost());
        ObjectNode host = out.putObject("host");
        host.put("uri", base);
        host.put("name", r.operator + "-im");
        ObjectNode audio = out.putObject("premiumAudio");
        audio.put("enabled", room.premiumAudio);
        audio.put("level", room.premiumAudioLevel);
        ObjectNode endpoint = out.putObject("realmEndpoint");
        endpoint.put("uri", realmEndpoint);
        endpoint.put("securityConfig", realmEndpoint.startsWith("tls") ? "tls" : "none");
        endpoint.put("pingInterval", 30);
        endpoint.put("pingTimeout", 90);
        ObjectNode settings = out.putObject("conferenceSettings");
        ObjectNode callOptions = settings.putObject("callOptions");
        callOptions.put("destination", "sip:" + room.realmId + "@" + (conferenceBridge != null ? conferenceBridge : URI.create(base).getAuthority()));
        callOptions.putArray("headers").add("X-Passcode: " + room.participantPassCode);
        settings.putArray("rankedUserIds").add(String.valueOf(room.owner.id));
        settings.putArray("dialoutTags");
        ObjectNode dvr = out.putObject("dvr");
        dvr.put("systemName", r.operator + "-dvr");
        dvr.put("saveUrl", base + "/services/dvr/save");
        return ok(out);
    }

    private Reply roomConfig(Received r) {
        Room room = findRoom(r.operator, r.stage, r.path);
        if (room == null) {
            return new Reply(404, "{\"error\":\"no such room\"}");
        }
        ObjectNode out = JSON.createObjectNode();
        out.put("realmId", room.realmId);
        out.put("imUri", baseUrl(r.operator));
        return ok(out);
    }

    // ---- contacts (the signed-in account's own list and its company directory) ----

    /** Each account's contacts and company directory, as JSON objects with the app's Contact field names. */
    private final Map<Account, List<ObjectNode>> contacts = new LinkedHashMap<>();
    private final Map<Account, List<ObjectNode>> companyContacts = new LinkedHashMap<>();

    /** Adds a contact to the owner's list; it gets a server id. */
    public synchronized ObjectNode addContact(Account owner, String firstName, String lastName, String email, String phone) {
        ObjectNode contact = newContact(firstName, lastName, email, phone);
        held(contacts, owner).add(contact);
        return contact;
    }

    /** Adds a person to the directory of the member's company. */
    public synchronized ObjectNode addCompanyContact(Account member, String firstName, String lastName, String email, String phone) {
        ObjectNode contact = newContact(firstName, lastName, email, phone);
        held(companyContacts, member).add(contact);
        return contact;
    }

    /** The owner's contacts as the server now holds them. */
    public synchronized List<ObjectNode> contacts(Account owner) {
        List<ObjectNode> copies = new ArrayList<>();
        for (ObjectNode contact : held(contacts, owner)) {
            copies.add(contact.deepCopy());
        }
        return copies;
    }

    private ObjectNode newContact(String firstName, String lastName, String email, String phone) {
        ObjectNode contact = JSON.createObjectNode();
        contact.put("id", ids.incrementAndGet());
        contact.put("first_name", firstName);
        contact.put("last_name", lastName);
        contact.put("email", email);
        contact.put("phone", phone);
        return contact;
    }

    private static List<ObjectNode> held(Map<Account, List<ObjectNode>> lists, Account account) {
        return lists.computeIfAbsent(account, a -> new ArrayList<>());
    }

    private Reply contacts(Received r) throws IOException {
        Session session = apiSession(r);
        if (session == null) {
            return new Reply(401, "{\"error\":\"bad api_token\"}");
        }
        List<ObjectNode> list = held(contacts, session.account);
        String command = r.path.substring(r.path.lastIndexOf('/') + 1);
        if ("GET".equals(r.method) && ("contacts".equals(command) || "company_contacts".equals(command))) {
            return ok(JSON.valueToTree("contacts".equals(command) ? list : held(companyContacts, session.account)));
        }
        if (!"POST".equals(r.method)) {
            return new Reply(404, "{\"error\":\"not found\"}");
        }
        ObjectNode in = (ObjectNode) JSON.readTree(r.body);
        if ("addContact".equals(command)) {
            // The id the app sends on add is the owner's; the contact gets its own.
            in.put("id", ids.incrementAndGet());
            list.add(in);
            return ok(in);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path("id").asLong() == in.path("id").asLong(-1)) {
                if ("updateContact".equals(command)) {
                    list.set(i, in);
                    return ok(in);
                } else if ("deleteContact".equals(command)) {
                    list.remove(i);
                    return new Reply(200, "Contact " + in.path("id").asLong() + " deleted");
                }
            }
        }
        return new Reply(404, "{\"error\":\"no such contact\"}");
    }

    // ---- file cabinet: the files a room holds, for the meeting's Files tab ----

    /** A file in a room's cabinet; documents and images have slides (one image each, numbered from 1). */
    public static class CabinetFile {
        public final long id;
        public final String name;
        public final String type;
        public int size = 20480;
        public int slides;
        public String status = "Completed";

        CabinetFile(long id, String name, String type, int slides) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.slides = slides;
        }
    }

    private final Map<Room, List<CabinetFile>> cabinets = new LinkedHashMap<>();
    private final Map<Account, String> cabinetTokens = new LinkedHashMap<>();
    /** Each room's meeting minutes: a saved recording's file name (dvr_index) and its name. */
    private final Map<Room, List<String[]>> meetingMinutes = new LinkedHashMap<>();
    private Consumer<Room> cabinetWatcher = room -> { };

    /** Puts a file in a room's cabinet, e.g. addFile(room, "Plan", "PDF", 3); the cabinet's watcher is told. */
    public CabinetFile addFile(Room room, String name, String type, int slides) {
        CabinetFile file = new CabinetFile(ids.incrementAndGet(), name, type, slides);
        synchronized (this) {
            cabinets.computeIfAbsent(room, r -> new ArrayList<>()).add(file);
        }
        cabinetWatcher.accept(room);
        return file;
    }

    /** A saved recording: an MP4 in the room's cabinet under its file name, in the meeting minutes under name. */
    public CabinetFile addRecording(Room room, String fileName, String name) {
        synchronized (this) {
            meetingMinutes.computeIfAbsent(room, r -> new ArrayList<>()).add(new String[] {fileName, name});
        }
        return addFile(room, fileName, "MP4", 0);
    }

    /** Who is told when a room's cabinet changes: the meeting server. */
    public void watchCabinets(Consumer<Room> watcher) {
        cabinetWatcher = watcher;
    }

    private Reply meetingMinutes(Received r) {
        Session session = apiSession(r);
        if (session == null) {
            return new Reply(401, "{\"error\":\"bad api_token\"}");
        }
        ObjectNode out = JSON.createObjectNode();
        com.fasterxml.jackson.databind.node.ArrayNode data = out.putArray("data");
        for (String[] entry : meetingMinutes.getOrDefault(findRoomById(r.operator, r.query.get("realm_id")), new ArrayList<>())) {
            data.addObject().put("dvr_index", entry[0]).put("name", entry[1]);
        }
        return ok(out);
    }

    /** The token a user's app names the cabinet with, which the meeting server hands it on entering. */
    public synchronized String cabinetToken(Account account) {
        return cabinetTokens.computeIfAbsent(account, a -> UUID.randomUUID().toString());
    }

    /** Where a slide's image (numbered from 1) is served; the first is the file's preview too. */
    public String cabinetImageUrl(String operator, Room room, CabinetFile file, int slide) {
        return baseUrl(operator) + "/services/cabinet/image?rid=" + room.realmId + "&id=" + file.id + "&slide=" + slide;
    }

    private Reply cabinet(Received r) throws IOException {
        Room room = findRoomById(r.operator, r.query.get("rid"));
        if (room == null) {
            return new Reply(404, "{\"error\":\"no such realm\"}");
        }
        List<CabinetFile> files = cabinets.getOrDefault(room, new ArrayList<CabinetFile>());
        CabinetFile file = null;
        for (CabinetFile f : files) {
            if (String.valueOf(f.id).equals(r.query.get("id"))) {
                file = f;
            }
        }
        if ("/services/cabinet/image".equals(r.path)) {
            int slide = Integer.parseInt(r.query.getOrDefault("slide", "0"));
            if (file == null || slide < 1 || slide > file.slides) {
                return new Reply(404, "{\"error\":\"no such image\"}");
            }
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            Reply reply = new Reply(200, "");
            reply.bytes = png.toByteArray();
            reply.type = "image/png";
            return reply;
        }
        if ("/services/cabinet/download".equals(r.path) && file != null) {
            Reply reply = new Reply(200, "");
            reply.bytes = new byte[file.size]; // the file's placeholder content, as its slides are placeholder images
            reply.type = "application/octet-stream";
            return reply;
        }
        if (!cabinetTokens.containsValue(r.query.get("user_token"))) {
            return new Reply(401, "{\"error\":\"bad user_token\"}");
        }
        if ("/services/cabinet/files".equals(r.path)) {
            ObjectNode out = JSON.createObjectNode();
            com.fasterxml.jackson.databind.node.ArrayNode list = out.putArray("files");
            for (CabinetFile f : files) {
                ObjectNode json = list.addObject();
                json.put("id", f.id);
                json.put("file_name", f.name);
                json.put("file_type", f.type);
                json.put("file_size", f.size);
                json.put("file_url", baseUrl(r.operator) + "/services/cabinet/download?rid=" + room.realmId + "&id=" + f.id);
                json.put("preview_url", f.slides > 0 ? cabinetImageUrl(r.operator, room, f, 1) : "");
                json.put("status", f.status);
                json.put("created_at", "2026-12-01T10:00:00Z");
                json.put("created_at_millis", 1796119200000L);
                json.put("metadata_url", "");
                json.put("is_private", false);
                json.put("is_common", false);
            }
            return ok(out);
        } else if ("/services/cabinet/file".equals(r.path) && file != null) {
            ObjectNode out = JSON.createObjectNode();
            out.put("file_id", file.id);
            com.fasterxml.jackson.databind.node.ArrayNode slides = out.putArray("slides");
            for (int i = 1; i <= file.slides; i++) {
                ObjectNode json = slides.addObject();
                json.put("index", i);
                json.put("image_url", cabinetImageUrl(r.operator, room, file, i));
                json.put("pawnail_url", cabinetImageUrl(r.operator, room, file, i));
                json.put("thumbnail_url", cabinetImageUrl(r.operator, room, file, i));
            }
            return ok(out);
        } else if ("/services/cabinet/size".equals(r.path)) {
            long bytes = room.cabinetUsedBytes;
            for (CabinetFile f : files) {
                bytes += f.size;
            }
            return new Reply(200, "<size bytes=\"" + bytes + "\"/>");
        }
        return new Reply(404, "{\"error\":\"no such file\"}");
    }

    private static void sendBytes(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- data ----

    private Account findAccount(String operator, String stage, String email) {
        for (Account account : accounts) {
            if (account.operator.equals(operator) && account.stage.equals(stage) && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    /** An operator's room by its realm id (as a request names it), or null. */
    private Room findRoomById(String operator, String realmId) {
        Room room = null;
        for (Account account : accounts) {
            if (account.room != null && account.operator.equals(operator) && String.valueOf(account.room.realmId).equals(realmId)) {
                room = account.room;
            }
        }
        return room;
    }

    /** A room path may carry the stage prefix and slashes; case does not matter. */
    private Room findRoom(String operator, String stage, String furl) {
        if (furl == null) {
            return null;
        }
        String path = trimSlashes(furl);
        if (!stage.isEmpty() && path.startsWith(stage + "/")) {
            path = path.substring(stage.length() + 1);
        }
        for (Account account : accounts) {
            if (account.room != null && account.operator.equals(operator) && account.stage.equals(stage)
                    && account.room.path.equalsIgnoreCase(path)) {
                return account.room;
            }
        }
        return null;
    }

    /** The sign-in whose API token the request carries (header api_token), or null. */
    private Session apiSession(Received r) {
        Session session = null;
        for (Session s : sessions) {
            if (s.apiToken.equals(r.headers.get("api_token")) && s.account.operator.equals(r.operator)) {
                session = s;
            }
        }
        return session;
    }

    private Session findSession(String sessionToken) {
        for (Session session : sessions) {
            if (session.sessionToken.equals(sessionToken)) {
                return session;
            }
        }
        return null;
    }

    /** The room as the app's RoomDetails reads it; the codes are encrypted with clientId‖realmId. */
    private ObjectNode roomDetails(Room room) {
        String salt = String.valueOf(room.clientId) + room.realmId;
        ObjectNode json = JSON.createObjectNode();
        json.put("clientId", room.clientId);
        json.put("realmId", room.realmId);
        json.put("roomPath", room.path);
        json.put("roomName", room.roomName);
        json.put("tollPhoneNumber", room.tollPhoneNumber);
        json.put("roomKey", encrypt(salt, room.roomKey));
        json.put("roomKeyEnabled", room.roomKeyEnabled);
        json.put("passCode", encrypt(salt, room.passCode));
        json.put("mediatorPassCode", encrypt(salt, room.mediatorPassCode));
        json.put("participantPassCode", encrypt(salt, room.participantPassCode));
        json.put("featureFlags", room.featureFlags);
        json.put("offerExpired", false);
        json.put("internationalDialingEnabled", false);
        json.put("internationalDialingPrefix", "");
        json.putArray("internationalDialingNumbers");
        return json;
    }

    /** AES (ECB, PKCS5) with the key text extended by a fixed suffix to 16 bytes, as Base64. */
    static String encrypt(String key, String text) {
        try {
            byte[] seed = key.getBytes(StandardCharsets.UTF_8);
            while (seed.length < 16) {
                seed = (new String(seed, StandardCharsets.UTF_8) + "AESObfuscatedString").getBytes(StandardCharsets.UTF_8);
            }
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(seed, 16), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP helpers ----

    private static Reply ok(JsonNode json) {
        return new Reply(200, json.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return Collections.unmodifiableMap(query);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String trimSlashes(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
