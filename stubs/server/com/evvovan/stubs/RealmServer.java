// Stand-in for the product's meeting ("realm") server, which cannot be had. Plain Java on loopback
// only, over TLS with the build's throwaway key (target/realm-test.jks, which the test JVM trusts).
// It speaks the app's framing (u8 codec 2 = JSON, i16 type, i32 length, UTF-8 JSON with objectType),
// reads the app's requests with the app's own converter and message classes, and answers from the
// rooms and accounts the web API stand-in holds, the meeting state it holds itself (who is in each
// room, whether a room is open, how many it takes) and what the app sent:
//   LOGIN_REQ 300 -> LOGIN_RES 301          e-mail + password, or a guest's or social account's e-mail
//   RESERVATION_REQ 319 -> RESERVATION_RES 320   0, 8 locked (others than the owner), 9 full
//   ENTER_REALM_REQ 304 -> ENTER_REALM_RES 305 (own UserRef, everyone present), then
//                          FIND_RESERVATION_BRD 545 (the room's audio conference); the others get
//                          AVATAR_ENTERED_BRD 312
//   PING_REQ 209 -> PING_RES 210
//   LOGOUT_REQ 318, or the connection closing: the user leaves; the others get AVATAR_EXITED_BRD 313
//   REALM_SHUTDOWN_REQ 314 (the owner): the others get REALM_SHUTDOWN_BRD 315 and everyone leaves
//   CHAT_REQ 316 -> CHAT_BRD 317 (sender, text, time) to everyone in the room, the sender too
//   PRIVATE_MESSAGE_REQ 389 -> PRIVATE_MESSAGE_BRD 390 to the sender and the addressees in the room
//   Files: USE_REALM_PROXY_REQ 343 -> USE_REALM_PROXY_BRD 344 to everyone in the room (the sender too:
//          the app resends its share start on its own stopShare); the room's presentation state is
//          kept (presentation(realmId)) and handed with the presenter to those entering (RESERVATION_RES
//          realmRef state, presenterId); CABINET_SHARE_REQ 405 -> CABINET_SHARE_BRD 406 to its target,
//          or to the others when the target is -1; PRESENTER_CHANGE_REQ 296 -> PRESENTER_CHANGE_BRD 297
//          to everyone in the room
//   AVATAR_STATE_REQ 362 (own hand or away) -> everyone gets AVATAR_STATE_BRD 363
//   EJECT_USER_REQ 336 (the owner) -> the user gets REALM_EJECT_BRD 323 and leaves
//   REALM_STATE_REQ 310 (the owner locks or opens the room) -> everyone gets REALM_STATE_BRD 311
//   MODIFY_CONFERENCE_OPTION_REQ 502 (the owner: 1 lock, 3 mute all) -> MODIFY_CONFERENCE_OPTION_RES 503
// Audio (the room's conference): the room's phone numbers go out with the reservation; a loopback
// conference bridge takes the softphone's internet calls (see the softphone stand-in); the users'
// audio states are held here and every change goes to the room as UPDATE_USER_BRD 325:
//   UPDATE_USER_REQ 324                    the sender's own record (phones, loading, partId)
//   MACRO_START_REQ 514 -> MACRO_START_RES 515 (the room's conference id)
//   DIAL_PARTICIPANT_REQ 512 -> DIAL_PARTICIPANT_RES 513   the phone answers; the user's own
//                                            number puts the user on the conference (dial-out)
//   HANGUP_PARTICIPANT_REQ 522 -> HANGUP_PARTICIPANT_RES 523   the sender's phone leg ends
//   MODIFY_PARTICIPANT_OPTION_REQ 519 (option 1 mute) -> 520   a user on the conference, by
//                                            themselves or the room's owner
//   callIn(tel) the phone network: a call to a room's number with its passcode puts the user
//               whose audio is loading on the conference (dial-in)
//   DVR_STATE_REQ 212 (the owner): action 1 start -> 14 recording, 4 stop -> 16 finalizing,
//                          3 save -> 17 saving then 20 saved, 6 discard -> 20; everyone in the room
//                          gets DVR_STATE_BRD 213 (a second start while recording: 29 in use); a saved
//                          recording goes to the room's cabinet at the web API as an MP4 under the
//                          start's file name, with its meeting minutes (owner's name, start time)
//   FILE_CABINET_BRD 375   to everyone in a room whose cabinet changes (a file added, a recording saved)
//   STREAM_URI_REQ 393 -> STREAM_URI_RES 394   the media base URI for the app name (e.g. webcam)
//   WEBCAM_STATE_REQ 360: 1 publish / 2 unpublish the user's camera; everyone in the room gets
//                          WEBCAM_STATE_BRD 361; ENTER_REALM_RES's scene lists the published cameras
//   SCREEN_SHARE_STATE_REQ 347: 1 a user starts sharing (the room gets SCREEN_SHARE_STATE_BRD 348,
//                          ENTER_REALM_RES's scene carries the share), 2/4 it ends (the room is
//                          told), 6 a viewer has the share on screen (kept in viewers)
//   SCREEN_SHARE_CHANGE_REQ 407: passed on to its target as SCREEN_SHARE_CHANGE_BRD 408
//   feature(realmId, account, on): the web host's stage control; the room gets UPDATE_FEATURED_BRD 404
//   joinConference(realmId, account): the audio bridge's part, a user joins the room's phone
//                          conference (held as a dial-in); everyone in the room gets UPDATE_USER_BRD 325
//   talk(realmId, account, on): the audio bridge's part, a user starts or stops talking; the room
//                          gets ACTIVE_TALKER_BRD 518, those on the conference who talk
package com.evvovan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import obfuscated.ChatRequest;
import obfuscated.CabinetShareRequest;
import obfuscated.AvatarStateRequest;
import obfuscated.EjectUserRequest;
import obfuscated.DialParticipantRequest;
import obfuscated.DvrStateRequest;
import obfuscated.EnterRealmRequest;
import obfuscated.HangupParticipantRequest;
import obfuscated.JacksonRealmObjectConverter;
import obfuscated.LoginRequest;
import obfuscated.LogoutRequest;
import obfuscated.ModifyConfOptionRequest;
import obfuscated.MessageReader;
import obfuscated.PrivateMessageRequest;
import obfuscated.PresentationUpdateRequest;
import obfuscated.PresenterChangeRequest;
import obfuscated.ModifyParticipantOptionRequest;
import obfuscated.RealmMessage;
import obfuscated.RealmRequest;
import obfuscated.RealmShutdownRequest;
import obfuscated.RealmStateRequest;
import obfuscated.RealmType;
import obfuscated.ReservationRequest;
import obfuscated.UpdateUserRequest;
import obfuscated.ScreenShareChangeRequest;
import obfuscated.ScreenShareStateRequest;
import obfuscated.StreamUriRequest;
import obfuscated.WebcamStateRequest;

/**
 * Start with {@link #start(WebApiServer)}, which also makes the web API hand out this server in
 * its client configs. {@link #realm(long)} gives a room's meeting state; {@link #received()} the
 * messages the app sent.
 */
public class RealmServer implements AutoCloseable {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** A room's meeting: who is in it, whether it is open and how many it takes. */
    public static class Realm {
        public final WebApiServer.Room room;
        public boolean open = true;
        public int maxUsers = 25;
        /** The conference's further dial-in numbers (number -> location), besides the room's toll number. */
        public final Map<String, String> dialInNumbers = new LinkedHashMap<>();
        final List<Client> present = new ArrayList<>();
        /** Each user's last presence status ("none", "question", "away"), by user id. */
        public final Map<Long, String> states = new LinkedHashMap<>();
        /** The audio conference's options the owner set (1 locked, 3 all muted). */
        public final Map<Integer, Boolean> conferenceOptions = new LinkedHashMap<>();
        /** The room's recording: its id (0 when none was made), status, file name and start time. */
        public long recId;
        public int recStatus;
        public String recFilename;
        public long recStarted;
        /** The published cameras: user id to its webcam ref. */
        public final Map<Long, ObjectNode> webcams = new LinkedHashMap<>();
        /** The screen being shared (its ref, null when none) and the users who have it on screen. */
        public ObjectNode screenShare;
        public final List<Long> screenShareViewers = new ArrayList<>();
        /** The users talking on the conference, as its bridge hears them, the latest first. */
        public final List<Long> talkers = new ArrayList<>();

        Realm(WebApiServer.Room room) {
            this.room = room;
        }

        /** The ids of the users in the meeting, in the order they entered. */
        public synchronized List<Long> present() {
            List<Long> ids = new ArrayList<>();
            for (Client client : present) {
                ids.add(client.account.id);
            }
            return ids;
        }
    }

    /** One connection: the account it logged in with and where it is in the sequence. */
    private class Client {
        final Socket socket;
        final DataOutputStream out;
        WebApiServer.Account account;
        Realm realm;
        boolean reserved;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(ObjectNode message) {
            try {
                byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
                out.writeByte(2);
                out.writeShort(message.path("objectType").asInt());
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                // the client is gone; its reader ends and it leaves
            }
        }
    }

    private final WebApiServer webApi;
    private final ServerSocket serverSocket;
    private final Map<Long, Realm> realms = new LinkedHashMap<>();
    private final List<RealmMessage> received = new ArrayList<>();
    private final List<Client> clients = new ArrayList<>();

    private RealmServer(WebApiServer webApi, ServerSocket serverSocket) {
        this.webApi = webApi;
        this.serverSocket = serverSocket;
    }

    /** Starts on a free loopback port and points the web API's client configs at it. */
    public static RealmServer start(WebApiServer webApi) throws Exception {
        String keyStorePath = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        ServerSocket socket = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        RealmServer server = new RealmServer(webApi, socket);
        Thread accept = new Thread(server::accept, "RealmServer accept");
        accept.setDaemon(true);
        accept.start();
        webApi.setRealmEndpoint(server.endpoint());
        webApi.watchCabinets(server::cabinetChanged);
        server.startBridge();
        return server;
    }

    /** Where the app reaches this server, e.g. "tls://127.0.0.1:40123". */
    public String endpoint() {
        return "tls://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort();
    }

    /** The meeting of a room the web API holds (by its realm id), made on first use. */
    public synchronized Realm realm(long realmId) {
        Realm realm = realms.get(realmId);
        if (realm == null) {
            for (WebApiServer.Account account : webApi.accounts()) {
                if (account.room != null && account.room.realmId == realmId) {
                    realm = new Realm(account.room);
                    realms.put(realmId, realm);
                }
            }
        }
        return realm;
    }

    public synchronized List<RealmMessage> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        bridge.close();
        synchronized (this) {
            for (Client client : clients) {
                client.socket.close();
            }
        }
    }

    // ---- connections ----

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                synchronized (this) {
                    clients.add(client);
                }
                Thread reader = new Thread(() -> read(client), "RealmServer client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void read(Client client) {
        try {
            MessageReader reader = new MessageReader(client.socket.getInputStream(), new JacksonRealmObjectConverter());
            while (true) {
                RealmMessage message = reader.read();
                synchronized (this) {
                    received.add(message);
                    answer(client, message);
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                leave(client);
                clients.remove(client);
            }
        }
    }

    private void answer(Client client, RealmMessage message) {
        switch (message.getRealmType()) {
            case LOGIN_REQ:
                login(client, (LoginRequest) message);
                break;
            case RESERVATION_REQ:
                reserve(client, (ReservationRequest) message);
                break;
            case ENTER_REALM_REQ:
                enter(client, (EnterRealmRequest) message);
                break;
            case PING_REQ:
                client.send(message(RealmType.PING_RES).put("status", 0));
                break;
            case LOGOUT_REQ:
                if (client.account != null && client.account.id == ((LogoutRequest) message).getUserId()) {
                    leave(client);
                }
                break;
            case REALM_SHUTDOWN_REQ:
                shutdown(client, (RealmShutdownRequest) message);
                break;
            case CHAT_REQ:
                chat(client, (ChatRequest) message);
                break;
            case PRIVATE_MESSAGE_REQ:
                privateMessage(client, (PrivateMessageRequest) message);
                break;
            case USE_REALM_PROXY_REQ:
                filesPresentationUpdate(client, (PresentationUpdateRequest) message);
                break;
            case CABINET_SHARE_REQ:
                filesShare(client, (CabinetShareRequest) message);
                break;
            case PRESENTER_CHANGE_REQ:
                filesPresenterChange(client, (PresenterChangeRequest) message);
                break;
            case AVATAR_STATE_REQ:
                participantState(client, (AvatarStateRequest) message);
                break;
            case EJECT_USER_REQ:
                participantEject(client, (EjectUserRequest) message);
                break;
            case REALM_STATE_REQ:
                participantsRealmState(client, (RealmStateRequest) message);
                break;
            case MODIFY_CONFERENCE_OPTION_REQ:
                participantsConferenceOption(client, (ModifyConfOptionRequest) message);
                break;
            case UPDATE_USER_REQ:
                updateUser(client, (UpdateUserRequest) message);
                break;
            case MACRO_START_REQ:
                macroStart(client, (RealmRequest) message);
                break;
            case DIAL_PARTICIPANT_REQ:
                dialParticipant(client, (DialParticipantRequest) message);
                break;
            case HANGUP_PARTICIPANT_REQ:
                hangUpParticipant(client, (HangupParticipantRequest) message);
                break;
            case MODIFY_PARTICIPANT_OPTION_REQ:
                modifyParticipantOption(client, (ModifyParticipantOptionRequest) message);
                break;
            case DVR_STATE_REQ:
                dvrState(client, (DvrStateRequest) message);
                break;
            case STREAM_URI_REQ:
                streamUri(client, (StreamUriRequest) message);
                break;
            case WEBCAM_STATE_REQ:
                webcamState(client, (WebcamStateRequest) message);
                break;
            case SCREEN_SHARE_STATE_REQ:
                screenShareState(client, (ScreenShareStateRequest) message);
                break;
            case SCREEN_SHARE_CHANGE_REQ:
                screenShareChange(client, (ScreenShareChangeRequest) message);
                break;
            default:
                break;
        }
    }

    private void login(Client client, LoginRequest request) {
        Realm realm = realm(request.getRealmId());
        WebApiServer.Account account = null;
        for (WebApiServer.Account a : realm == null ? new ArrayList<WebApiServer.Account>() : webApi.accounts()) {
            boolean sameService = a.operator.equals(realm.room.owner.operator) && a.stage.equals(realm.room.owner.stage);
            if (request.getMethod() == LoginRequest.METHOD_EMAIL) {
                if (sameService && a.email.equalsIgnoreCase(String.valueOf(request.getLogin()))
                        && a.password != null && a.password.equals(request.getPassword())) {
                    account = a;
                }
            } else if (sameService && a.password == null && a.email.equalsIgnoreCase(String.valueOf(request.getEmail()))) {
                // guests, Facebook and LinkedIn users: the web API made their account at sign-in
                account = a;
            }
        }
        ObjectNode response = response(RealmType.LOGIN_RES, request, account == null ? -1 : 0);
        response.put("reject_flag", false);
        if (account != null) {
            client.account = account;
            client.realm = realm;
            response.set("userRef", userRef(account));
        }
        client.send(response);
    }

    private void reserve(Client client, ReservationRequest request) {
        Realm realm = client.realm;
        if (client.account == null || realm.room.realmId != request.getRealmId()) {
            client.send(response(RealmType.RESERVATION_RES, request, -1));
            return;
        }
        boolean owner = realm.room.owner == client.account;
        int status = !realm.open && !owner ? 8 : realm.present.size() >= realm.maxUsers ? 9 : 0;
        ObjectNode response = response(RealmType.RESERVATION_RES, request, status);
        if (status == 0) {
            client.reserved = true;
            WebApiServer.Room room = realm.room;
            ObjectNode startup = response.putObject("startupRef");
            startup.put("objectType", RealmType.STARTUP_REF.getObjectCode());
            ObjectNode realmRef = startup.putObject("realmRef");
            realmRef.put("objectType", RealmType.REALM_REF.getObjectCode());
            realmRef.put("id", room.realmId);
            realmRef.put("name", room.roomName);
            realmRef.put("ownerId", room.owner.id);
            realmRef.set("ownerRef", userRef(room.owner));
            realmRef.put("featureFlags", room.featureFlags);
            realmRef.put("conferenceId", room.passCode);
            realmRef.put("partPasscode", room.participantPassCode);
            realmRef.put("modPasscode", room.mediatorPassCode);
            realmRef.put("primaryAccessNumber", room.tollPhoneNumber);
            realmRef.put("premiumAudio", room.premiumAudio);
            realmRef.put("maxFileCabinetSizeBytes", room.cabinetMaxBytes);
            realmRef.putArray("featureRefs");
            realmRef.set("phoneNumberRefs", phoneNumberRefs(realm));
            realmRef.putArray("dialoutNumberRefs");
            filesPresentationState(realm, realmRef);
            ObjectNode state = startup.putObject("realmStateRef");
            state.put("objectType", RealmType.REALM_STATE_REF.getObjectCode());
            state.put("open", realm.open);
            state.put("usePassword", room.roomKeyEnabled);
            state.put("password", room.roomKey);
        }
        client.send(response);
    }

    private void enter(Client client, EnterRealmRequest request) {
        Realm realm = client.realm;
        if (!client.reserved || realm.room.realmId != request.getRealmId()) {
            client.send(response(RealmType.ENTER_REALM_RES, request, -1));
            return;
        }
        synchronized (realm) {
            if (!realm.present.contains(client)) {
                realm.present.add(client);
            }
        }
        ObjectNode response = response(RealmType.ENTER_REALM_RES, request, 0);
        response.set("myUser", userRef(client.account));
        ((ObjectNode) response.get("myUser")).put("cabinetToken", webApi.cabinetToken(client.account));
        ObjectNode scene = response.putObject("sceneRef");
        scene.put("objectType", RealmType.SCENE_REF.getObjectCode());
        ArrayNode users = scene.putArray("realmUserRefs");
        for (Client other : realm.present) {
            users.add(realmUserRef(other.account));
        }
        scene.putArray("webcamRefs").addAll(realm.webcams.values());
        if (realm.screenShare != null) {
            scene.set("screenShareRef", realm.screenShare);
        }
        client.send(response);

        WebApiServer.Room room = realm.room;
        ObjectNode reservation = message(RealmType.FIND_RESERVATION_BRD);
        reservation.put("confId", room.passCode);
        reservation.put("partPasscode", room.participantPassCode);
        reservation.put("modPasscode", room.mediatorPassCode);
        reservation.put("primaryAccessNumber", room.tollPhoneNumber);
        reservation.put("premiumAudio", room.premiumAudio);
        reservation.set("phoneNumberRefs", phoneNumberRefs(realm));
        client.send(reservation);

        ObjectNode entered = message(RealmType.AVATAR_ENTERED_BRD);
        entered.set("realmUserRef", realmUserRef(client.account));
        toOthers(client, entered);
    }

    /** The client leaves its room's meeting, if it is in one; the others are told. */
    private void leave(Client client) {
        Realm realm = client.realm;
        client.reserved = false;
        if (realm != null && realm.present.contains(client)) {
            synchronized (realm) {
                realm.present.remove(client);
            }
            ObjectNode exited = message(RealmType.AVATAR_EXITED_BRD);
            exited.put("userId", client.account.id);
            exited.put("screenName", client.account.firstName + " " + client.account.lastName);
            toOthers(client, exited);
        }
    }

    private void shutdown(Client client, RealmShutdownRequest request) {
        Realm realm = client.realm;
        if (realm == null || realm.room.owner != client.account || realm.room.realmId != request.getRealmId()) {
            return;
        }
        ObjectNode broadcast = message(RealmType.REALM_SHUTDOWN_BRD);
        broadcast.put("realmId", realm.room.realmId);
        toOthers(client, broadcast);
        synchronized (realm) {
            for (Client member : realm.present) {
                member.reserved = false;
            }
            realm.present.clear();
        }
    }

    // ---- files: presenting a file, sharing it, passing control ----

    private final Map<Realm, Map<String, String>> presentations = new LinkedHashMap<>();

    /** A room's presentation state as the presenters' updates left it (empty when none was made). */
    public synchronized Map<String, String> presentation(long realmId) {
        Map<String, String> state = presentations.get(realm(realmId));
        return state == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(state);
    }

    private final Map<Realm, Long> presenters = new LinkedHashMap<>();

    /** A room's presentation, as the reservation hands it to one entering: its state and presenter (0 the owner). */
    private void filesPresentationState(Realm realm, ObjectNode realmRef) {
        realmRef.set("state", JSON.valueToTree(presentation(realm.room.realmId)));
        realmRef.put("presenterId", presenters.getOrDefault(realm, 0L));
    }

    private void filesPresentationUpdate(Client client, PresentationUpdateRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        Map<String, String> state = presentations.computeIfAbsent(client.realm, r -> new LinkedHashMap<>());
        if (request.getDeletes() != null) {
            state.keySet().removeAll(request.getDeletes());
        }
        if (request.getUpdates() != null) {
            state.putAll(request.getUpdates());
        }
        ObjectNode broadcast = message(RealmType.USE_REALM_PROXY_BRD);
        broadcast.put("userId", client.account.id);
        broadcast.put("action", request.getAction());
        broadcast.set("deletes", JSON.valueToTree(request.getDeletes()));
        broadcast.set("updates", JSON.valueToTree(request.getUpdates()));
        for (Client member : new ArrayList<>(client.realm.present)) {
            member.send(broadcast);
        }
    }

    private void filesShare(Client client, CabinetShareRequest request) {
        if (client.realm == null || !client.realm.present.contains(client) || request.getCabinetFile() == null) {
            return;
        }
        ObjectNode broadcast = message(RealmType.CABINET_SHARE_BRD);
        broadcast.put("originatorId", client.account.id);
        broadcast.put("targetId", request.getTargetId());
        try {
            broadcast.set("cabinetFile", JSON.readTree(new JacksonRealmObjectConverter().toJson(request.getCabinetFile())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Client member : new ArrayList<>(client.realm.present)) {
            if (member != client && (request.getTargetId() == -1 || member.account.id == request.getTargetId())) {
                member.send(broadcast);
            }
        }
    }

    // ---- participants: hands and presence, the host's eject and lock ----

    /** AVATAR_STATE_REQ 362 (own state: "none", "question" = hand raised, "away"): everyone gets AVATAR_STATE_BRD 363. */
    private void participantState(Client client, AvatarStateRequest request) {
        if (client.realm == null || !client.realm.present.contains(client) || client.account.id != request.getUserId()) {
            return;
        }
        client.realm.states.put(client.account.id, request.getStatus());
        ObjectNode state = message(RealmType.AVATAR_STATE_BRD);
        state.put("userId", client.account.id);
        state.put("status", request.getStatus());
        for (Client member : new ArrayList<>(client.realm.present)) {
            member.send(state);
        }
    }

    /** EJECT_USER_REQ 336 from the room's owner: the user gets REALM_EJECT_BRD 323 (reason 3, dismissed) and leaves. */
    private void participantEject(Client client, EjectUserRequest request) {
        Realm realm = client.realm;
        if (realm == null || realm.room.owner != client.account || !realm.present.contains(client)) {
            return;
        }
        for (Client member : new ArrayList<>(realm.present)) {
            if (member.account.id == request.getUserId() && member != client) {
                ObjectNode eject = message(RealmType.REALM_EJECT_BRD);
                eject.put("reason", 3);
                eject.put("reasonDesc", request.getReason());
                member.send(eject);
                leave(member);
            }
        }
    }

    private void filesPresenterChange(Client client, PresenterChangeRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        ObjectNode broadcast = message(RealmType.PRESENTER_CHANGE_BRD);
        broadcast.put("userId", request.getUserId());
        broadcast.put("requestSource", request.getRequestSource());
        broadcast.put("presentationType", request.getPresentationType());
        int type = request.getPresentationType();
        if (type == PresenterChangeRequest.ACCEPT_DOCSHARE || type == PresenterChangeRequest.UPDATE_DOCSHARE
                || type == PresenterChangeRequest.END_DOCSHARE) {
            // accepted or handed over: the user presents (0, or the owner, is the host again); ended: the host
            long presenter = type == PresenterChangeRequest.END_DOCSHARE ? 0 : request.getUserId();
            presenters.put(client.realm, presenter == client.realm.room.owner.id ? 0 : presenter);
        }
        for (Client member : new ArrayList<>(client.realm.present)) {
            member.send(broadcast);
        }
    }

    /** REALM_STATE_REQ 310 from the room's owner: the room opens or locks; everyone gets REALM_STATE_BRD 311. */
    private void participantsRealmState(Client client, RealmStateRequest request) {
        Realm realm = client.realm;
        if (realm == null || realm.room.owner != client.account || request.getRealmStateRef() == null) {
            return;
        }
        realm.open = request.getRealmStateRef().isOpen();
        ObjectNode broadcast = message(RealmType.REALM_STATE_BRD);
        ObjectNode state = broadcast.putObject("realmStateRef");
        state.put("objectType", RealmType.REALM_STATE_REF.getObjectCode());
        state.put("open", realm.open);
        state.put("usePassword", realm.room.roomKeyEnabled);
        state.put("password", realm.room.roomKey);
        for (Client member : new ArrayList<>(realm.present)) {
            member.send(broadcast);
        }
    }

    /** MODIFY_CONFERENCE_OPTION_REQ 502 from the room's owner (1 lock, 3 mute all): held, answered by 503. */
    private void participantsConferenceOption(Client client, ModifyConfOptionRequest request) {
        Realm realm = client.realm;
        boolean owner = realm != null && realm.room.owner == client.account && realm.present.contains(client);
        if (owner) {
            realm.conferenceOptions.put(request.getOption(), request.getValue());
        }
        ObjectNode response = response(RealmType.MODIFY_CONFERENCE_OPTION_RES, request, owner ? 0 : -1);
        response.put("confId", request.getConfId());
        client.send(response);
    }

    private void toOthers(Client client, ObjectNode message) {
        for (Client other : new ArrayList<>(client.realm.present)) {
            if (other != client) {
                other.send(message);
            }
        }
    }

    // ---- chat ----

    /** A chat line from someone in the meeting goes to everyone in it, the sender too. */
    private void chat(Client client, ChatRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        ObjectNode broadcast = message(RealmType.CHAT_BRD);
        broadcast.put("userId", client.account.id);
        broadcast.put("chatText", request.getChatText());
        broadcast.put("createdAt", System.currentTimeMillis());
        for (Client member : new ArrayList<>(client.realm.present)) {
            member.send(broadcast);
        }
    }

    /** A private message goes to the sender and to the addressees who are in the meeting. */
    private void privateMessage(Client client, PrivateMessageRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        List<Client> to = new ArrayList<>();
        for (Client member : new ArrayList<>(client.realm.present)) {
            if (member != client && request.getToUserIds().contains(member.account.id)) {
                to.add(member);
            }
        }
        ObjectNode broadcast = message(RealmType.PRIVATE_MESSAGE_BRD);
        broadcast.put("fromUserId", client.account.id);
        ArrayNode toUserIds = broadcast.putArray("toUserIds");
        for (Client member : to) {
            toUserIds.add(member.account.id);
        }
        broadcast.put("chatText", request.getChatText());
        if (!to.isEmpty()) {
            client.send(broadcast);
            for (Client member : to) {
                member.send(broadcast);
            }
        }
    }

    // ---- audio: the room's conference ----

    private ServerSocket bridge;
    /** Each user's record as this server holds it, with the audio state, by account id. */
    private final Map<Long, ObjectNode> users = new HashMap<>();
    private int partIds;

    /** The room's toll number (the primary, type 2) and its further dial-in numbers (type 3). */
    private static ArrayNode phoneNumberRefs(Realm realm) {
        ArrayNode refs = JSON.createArrayNode();
        if (!realm.room.tollPhoneNumber.isEmpty()) {
            refs.add(message(RealmType.PHONE_NUMBER_REF).put("number", realm.room.tollPhoneNumber).put("type", 2));
        }
        for (Map.Entry<String, String> number : realm.dialInNumbers.entrySet()) {
            refs.add(message(RealmType.PHONE_NUMBER_REF).put("number", number.getKey()).put("type", 3)
                    .put("location", number.getValue()));
        }
        return refs;
    }

    /** The user's record as held here (made from the account on first use). */
    private ObjectNode user(WebApiServer.Account account) {
        return users.computeIfAbsent(account.id, id -> userRef(account));
    }

    /** Sets the user's audio state and tells everyone in the room. */
    private void setAudio(Client client, boolean onConference, int connectionType, String partId) {
        ObjectNode user = user(client.account);
        user.put("onConference", onConference).put("connectionType", onConference ? connectionType : 0).put("loading", false);
        user.put("partId", partId);
        ObjectNode broadcast = message(RealmType.UPDATE_USER_BRD);
        broadcast.set("userRef", user.deepCopy());
        for (Client member : new ArrayList<>(client.realm.present)) {
            member.send(broadcast);
        }
    }

    private Client member(Realm realm, long userId) {
        for (Client member : realm.present) {
            if (member.account.id == userId) {
                return member;
            }
        }
        return null;
    }

    /** The user's own fields as the app sent them; the audio state stays this server's. */
    private void updateUser(Client client, UpdateUserRequest request) {
        if (client.realm == null || !client.realm.present.contains(client) || request.getUserRef().getId() != client.account.id) {
            return;
        }
        ObjectNode sent;
        try {
            sent = (ObjectNode) JSON.readTree(new JacksonRealmObjectConverter().toJson(request.getUserRef()));
        } catch (IOException e) {
            return;
        }
        ObjectNode user = user(client.account);
        for (String held : new String[] {"id", "onConference", "connectionType", "muted", "onHold"}) {
            sent.remove(held);
        }
        user.setAll(sent);
        ObjectNode broadcast = message(RealmType.UPDATE_USER_BRD);
        broadcast.set("userRef", user.deepCopy());
        toOthers(client, broadcast);
        client.send(broadcast);
    }

    private void macroStart(Client client, RealmRequest request) {
        boolean member = client.realm != null && client.realm.present.contains(client);
        ObjectNode response = response(RealmType.MACRO_START_RES, request, member ? 0 : -1);
        if (member) {
            response.put("confId", client.realm.room.passCode).put("errorCode", 0);
        }
        client.send(response);
    }

    /** The phone answers a call to a number; the user's own number puts the user on the conference. */
    private void dialParticipant(Client client, DialParticipantRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        ObjectNode response = response(RealmType.DIAL_PARTICIPANT_RES, request, 0);
        response.put("phone", request.getPhone()).put("confId", request.getConfId());
        if (request.getPhone() == null || request.getPhone().replaceAll("[^\\d]", "").isEmpty()
                || !client.realm.room.passCode.equals(request.getConfId())) {
            client.send(response.put("errorCode", 1).put("errorText", "Cannot dial " + request.getPhone()));
            return;
        }
        String partId = "part-" + ++partIds;
        client.send(response.put("errorCode", 0).put("partId", partId));
        if (request.isMyUser()) {
            setAudio(client, true, 2, partId);
        }
    }

    /** Ends the sender's phone leg (dial-in or dial-out). */
    private void hangUpParticipant(Client client, HangupParticipantRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        ObjectNode user = user(client.account);
        ObjectNode response = response(RealmType.HANGUP_PARTICIPANT_RES, request, 0);
        response.put("partId", user.path("partId").asText(null));
        boolean onPhone = user.path("onConference").asBoolean() && user.path("connectionType").asInt() != 3;
        if (onPhone) {
            setAudio(client, false, 0, null);
        }
        client.send(response.put("errorCode", onPhone ? 0 : 1));
    }

    /** Mutes or unmutes a user's line on the conference: the user's own, or anyone's for the owner. */
    private void modifyParticipantOption(Client client, ModifyParticipantOptionRequest request) {
        if (client.realm == null || !client.realm.present.contains(client)) {
            return;
        }
        Client target = member(client.realm, request.getUserId());
        boolean allowed = target != null && (target == client || client.realm.room.owner == client.account)
                && request.getOption() == ModifyParticipantOptionRequest.OPTION_MUTE
                && user(target.account).path("onConference").asBoolean();
        client.send(response(RealmType.MODIFY_PARTICIPANT_OPTION_RES, request, allowed ? 0 : -1).put("errorCode", allowed ? 0 : 1));
        if (allowed) {
            user(target.account).put("muted", request.getValue() == ModifyParticipantOptionRequest.ON);
            ObjectNode broadcast = message(RealmType.UPDATE_USER_BRD);
            broadcast.set("userRef", user(target.account).deepCopy());
            for (Client member : new ArrayList<>(client.realm.present)) {
                member.send(broadcast);
            }
        }
    }

    /**
     * The phone network: a call to "tel:<number>,*,,<passcode>#" reaches the room with that number
     * and passcode, and puts the user there whose audio is loading (who started a dial-in) on the
     * conference. False when no such room or user.
     */
    public synchronized boolean callIn(String tel) throws IOException {
        String dialed = URLDecoder.decode(tel.substring(tel.indexOf(':') + 1), "UTF-8");
        String number = dialed.split(",")[0].replaceAll("[^\\d]", "");
        String passcode = dialed.substring(dialed.lastIndexOf(',') + 1).replace("#", "");
        for (Realm realm : realms.values()) {
            boolean hasNumber = false;
            for (JsonNode ref : phoneNumberRefs(realm)) {
                hasNumber |= ref.path("number").asText().replaceAll("[^\\d]", "").equals(number);
            }
            boolean passcodeOk = passcode.equals(realm.room.participantPassCode) || passcode.equals(realm.room.mediatorPassCode);
            for (Client member : new ArrayList<>(realm.present)) {
                if (hasNumber && passcodeOk && user(member.account).path("loading").asBoolean()) {
                    setAudio(member, true, 1, "part-" + ++partIds);
                    return true;
                }
            }
        }
        return false;
    }

    /** The conference bridge for internet calls: plain text SIP-like requests on loopback. */
    private void startBridge() throws IOException {
        bridge = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        webApi.setConferenceBridge(bridge.getInetAddress().getHostAddress() + ":" + bridge.getLocalPort());
        Thread accept = new Thread(() -> {
            while (!bridge.isClosed()) {
                try {
                    Socket call = bridge.accept();
                    Thread line = new Thread(() -> takeCall(call), "RealmServer bridge call");
                    line.setDaemon(true);
                    line.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "RealmServer bridge");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * "INVITE sip:<realmId>@host SIP/2.0", headers ("From: <user id>", "X-Passcode: ..."), a blank
     * line. A member of that room with the room's passcode is answered "SIP/2.0 200 OK" and is on
     * the conference until either side closes; anyone else gets "SIP/2.0 403 Forbidden".
     */
    private void takeCall(Socket call) {
        Client caller = null;
        try (Socket line = call) {
            BufferedReader in = new BufferedReader(new InputStreamReader(line.getInputStream(), StandardCharsets.UTF_8));
            String invite = in.readLine();
            Map<String, String> headers = new HashMap<>();
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            synchronized (this) {
                String realmId = invite.replaceFirst("^INVITE sip:", "").replaceFirst("@.*", "");
                Realm realm = realms.get(Long.valueOf(realmId));
                String passcode = headers.get("X-Passcode");
                caller = realm == null ? null : member(realm, Long.parseLong(headers.getOrDefault("From", "0")));
                if (caller != null && (realm.room.participantPassCode.equals(passcode) || realm.room.mediatorPassCode.equals(passcode))) {
                    setAudio(caller, true, 3, null);
                } else {
                    caller = null;
                }
            }
            line.getOutputStream().write((caller != null ? "SIP/2.0 200 OK\r\n\r\n" : "SIP/2.0 403 Forbidden\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            line.getOutputStream().flush();
            while (caller != null && in.read() != -1) {
                // the call is up until the softphone hangs up
            }
        } catch (IOException | RuntimeException e) {
            // the line dropped
        }
        synchronized (this) {
            if (caller != null && caller.realm != null && caller.realm.present.contains(caller)) {
                setAudio(caller, false, 0, null);
            }
        }
    }

    // ---- recording (DVR), the audio bridge ----

    private long lastRecId;

    private void dvrState(Client client, DvrStateRequest request) {
        Realm realm = client.realm;
        if (realm == null || realm.room.owner != client.account || !realm.present.contains(client)) {
            return;
        }
        boolean recording = realm.recStatus == 14;
        switch (request.getAction()) {
            case 1:
                if (recording) {
                    dvrBroadcast(client, realm, 29);
                    return;
                }
                realm.recId = ++lastRecId;
                realm.recFilename = request.getFilename();
                realm.recStarted = System.currentTimeMillis();
                dvrBroadcast(client, realm, 14);
                break;
            case 4:
                if (recording && request.getRecId() == realm.recId) {
                    dvrBroadcast(client, realm, 16);
                }
                break;
            case 3:
            case 6:
                if (realm.recStatus == 16 && request.getRecId() == realm.recId) {
                    if (request.getAction() == 3) {
                        dvrBroadcast(client, realm, 17);
                        webApi.addRecording(realm.room, realm.recFilename, String.format(Locale.US, "%s %s %tF %<tR.MP4",
                                realm.room.owner.firstName, realm.room.owner.lastName, realm.recStarted));
                    }
                    dvrBroadcast(client, realm, 20);
                }
                break;
            default:
                break;
        }
    }

    private void dvrBroadcast(Client client, Realm realm, int status) {
        realm.recStatus = status;
        ObjectNode broadcast = message(RealmType.DVR_STATE_BRD);
        broadcast.put("recId", realm.recId);
        broadcast.put("status", status);
        broadcast.put("meetingId", realm.room.realmId);
        broadcast.put("filename", realm.recFilename);
        for (Client member : new ArrayList<>(realm.present)) {
            member.send(broadcast);
        }
    }

    /** The web API's part: a room's cabinet changed; those in its meeting are told to list it again. */
    private synchronized void cabinetChanged(WebApiServer.Room room) {
        Realm realm = realms.get(room.realmId);
        for (Client member : realm == null ? new ArrayList<Client>() : new ArrayList<>(realm.present)) {
            member.send(message(RealmType.FILE_CABINET_BRD));
        }
    }

    /** The audio bridge's part: a user in the room joins its phone conference; the room is told. */
    public synchronized void joinConference(long realmId, WebApiServer.Account account) {
        setAudio(member(realm(realmId), account.id), true, 1, "part-" + ++partIds);
    }

    /**
     * The audio bridge's part: a user starts (or stops) talking on the room's conference; the room
     * gets ACTIVE_TALKER_BRD 518 with those on the conference who talk, the latest first.
     */
    public synchronized void talk(long realmId, WebApiServer.Account account, boolean talking) {
        Realm realm = realm(realmId);
        realm.talkers.remove(Long.valueOf(account.id));
        if (talking) {
            realm.talkers.add(0, account.id);
        }
        ObjectNode broadcast = message(RealmType.ACTIVE_TALKER_BRD);
        broadcast.put("confId", realm.room.passCode);
        ArrayNode userIds = broadcast.putArray("userIds");
        for (Long id : realm.talkers) {
            Client member = member(realm, id);
            if (member != null && user(member.account).path("onConference").asBoolean()) {
                userIds.add(id);
            }
        }
        for (Client member : new ArrayList<>(realm.present)) {
            member.send(broadcast);
        }
    }

    // ---- video (webcams) ----

    private void streamUri(Client client, StreamUriRequest request) {
        ObjectNode response = response(RealmType.STREAM_URI_RES, request, 0);
        response.putArray("baseUris").add("rtmp://" + serverSocket.getInetAddress().getHostAddress() + ":"
                + serverSocket.getLocalPort() + "/" + request.getAppName());
        client.send(response);
    }

    private void webcamState(Client client, WebcamStateRequest request) {
        Realm realm = client.realm;
        if (realm == null || !realm.present.contains(client)) {
            return;
        }
        ObjectNode webcam = message(RealmType.WEBCAM_REF);
        webcam.put("userId", client.account.id);
        webcam.put("streamId", request.getStreamId());
        if (request.getAction() == 1) {
            webcam.put("baseUri", request.getBaseUri());
            realm.webcams.put(client.account.id, webcam);
        } else if (request.getAction() == 2 && realm.webcams.remove(client.account.id) == null) {
            return;
        }
        ObjectNode broadcast = message(RealmType.WEBCAM_STATE_BRD);
        broadcast.put("action", request.getAction());
        broadcast.put("userId", client.account.id);
        broadcast.set("webcamRef", webcam);
        for (Client member : new ArrayList<>(realm.present)) {
            member.send(broadcast);
        }
    }

    // ---- screen share ----

    private void screenShareState(Client client, ScreenShareStateRequest request) {
        Realm realm = client.realm;
        if (realm == null || !realm.present.contains(client)) {
            return;
        }
        int action = request.getAction();
        if (action == 1) {
            realm.screenShare = message(RealmType.SCREEN_SHARE_REF);
            realm.screenShare.put("userId", client.account.id);
            realm.screenShare.put("baseUri", request.getBaseUri());
            realm.screenShare.put("streamId", request.getStreamId());
            realm.screenShareViewers.clear();
        } else if (realm.screenShare == null || !realm.screenShare.path("streamId").asText().equals(request.getStreamId())) {
            return;
        } else if (action == 6) {
            realm.screenShareViewers.add(client.account.id);
            return;
        } else if (action != 2 && action != 4) {
            return;
        }
        ObjectNode broadcast = message(RealmType.SCREEN_SHARE_STATE_BRD);
        broadcast.put("action", action);
        broadcast.put("presenterId", realm.screenShare.path("userId").asLong());
        broadcast.set("screenShareRef", realm.screenShare);
        if (action != 1) {
            realm.screenShare = null;
        }
        for (Client member : new ArrayList<>(realm.present)) {
            member.send(broadcast);
        }
    }

    private void screenShareChange(Client client, ScreenShareChangeRequest request) {
        Realm realm = client.realm;
        if (realm == null || !realm.present.contains(client)) {
            return;
        }
        ObjectNode broadcast = message(RealmType.SCREEN_SHARE_CHANGE_BRD);
        broadcast.put("originatorId", request.getOriginatorId());
        broadcast.put("targetId", request.getTargetId());
        broadcast.put("request", request.getRequest());
        broadcast.put("rtmpUrl", request.getRtmpUrl());
        for (Client member : new ArrayList<>(realm.present)) {
            if (member.account.id == request.getTargetId()) {
                member.send(broadcast);
            }
        }
    }

    /** The web host's stage control: a user in the room is put on (or taken off) the stage. */
    public synchronized void feature(long realmId, WebApiServer.Account account, boolean featured) {
        Realm realm = realm(realmId);
        ObjectNode update = message(RealmType.UPDATE_FEATURED_BRD);
        update.put("userId", account.id);
        update.put("featured", featured);
        update.putArray("userIds").add(String.valueOf(account.id));
        for (Client member : new ArrayList<>(realm.present)) {
            member.send(update);
        }
    }

    // ---- messages ----

    private static ObjectNode message(RealmType type) {
        ObjectNode message = JSON.createObjectNode();
        message.put("objectType", type.getObjectCode());
        return message;
    }

    private static ObjectNode response(RealmType type, RealmRequest request, int status) {
        ObjectNode response = message(type);
        response.put("id", request.getId());
        response.put("realmId", request.getRealmId());
        response.put("status", status);
        return response;
    }

    private static ObjectNode userRef(WebApiServer.Account account) {
        ObjectNode user = message(RealmType.USER_REF);
        user.put("id", account.id);
        user.put("firstName", account.firstName);
        user.put("lastName", account.lastName);
        user.put("email", account.email);
        user.put("furl", account.room == null ? "" : account.room.path);
        user.put("supportsChat", true);
        user.put("supportsScreenShare", true);
        user.put("supportsPassControl", true);
        user.put("supportsAddContact", true);
        user.put("audioCodec", "DOLBY"); // the app's softphone is Dolby Voice; the talkers' rows read it
        return user;
    }

    private static ObjectNode realmUserRef(WebApiServer.Account account) {
        ObjectNode user = message(RealmType.REALM_USER_REF);
        user.set("userRef", userRef(account));
        return user;
    }
}
