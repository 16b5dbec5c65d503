// Stand-in replacement for the shop's backend: user accounts (mail and Facebook sign-in, merge,
// passwords, profile, e-mail permission), held in memory.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.backend.ShopServer.ApiError;

final class Accounts {

    static final class Account {
        final String userGuid = UUID.randomUUID().toString();
        /** The access key the app keeps and sends as "key" / "apiAccessKey". */
        final String key = UUID.randomUUID().toString().replace("-", "");
        String email, password, name, phone, facebookId, birthday = "", gender = "";
        /** A Facebook-only account's: the mail account with its Facebook profile's e-mail, to merge into. */
        String mergeEmail;
        boolean emailPermission;
    }

    private final Map<String, Account> byKey = new HashMap<>();
    /** Facebook sign-in tokens (seed accounts' "facebookToken") to their profiles' e-mail. */
    private final Map<String, String> facebookEmails = new HashMap<>();
    /** Mails the shop would send (password resets), newest last. */
    final List<String> outbox = new ArrayList<>();

    Accounts(ShopData data) {
        for (JsonElement e : data.root.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            register(ShopData.str(o, "name"), ShopData.str(o, "email"), ShopData.str(o, "password"),
                    ShopData.str(o, "phone"), ShopData.has(o, "emailPermission"));
            if (o.has("facebookToken")) facebookEmails.put(ShopData.str(o, "facebookToken"), ShopData.str(o, "email"));
        }
    }

    Account byKey(String key) {
        return key == null ? null : byKey.get(key);
    }

    private Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : byKey.values()) if (email.trim().equalsIgnoreCase(a.email)) return a;
        return null;
    }

    Account register(String name, String email, String password, String phone, boolean marketing) {
        checkEmail(email);
        if (byEmail(email) != null) throw new ApiError("An account with the e-mail " + email + " already exists");
        checkPassword(password);
        if (name == null || name.isBlank()) throw new ApiError("Please enter your name");
        Account a = new Account();
        a.email = email.trim();
        a.password = password;
        a.name = name.trim();
        a.phone = phone;
        a.emailPermission = marketing;
        byKey.put(a.key, a);
        return a;
    }

    Account login(String email, String password) {
        Account a = byEmail(email);
        if (a == null || a.password == null || !a.password.equals(password)) throw new ApiError("The e-mail or the password is wrong");
        return a;
    }

    /**
     * Facebook sign-in: the token stands for the Facebook user; a new one gets a Facebook-only
     * account, to merge into the mail account that has its profile's e-mail, if there is one.
     */
    Account facebook(String token) {
        if (token.isBlank()) throw new ApiError("The Facebook sign-in failed");
        String facebookId = "fb" + ShopServer.md5Hex(token).substring(0, 16);
        for (Account a : byKey.values()) if (facebookId.equals(a.facebookId)) return a;
        Account a = new Account();
        a.facebookId = facebookId;
        Account mail = byEmail(facebookEmails.get(token));
        a.name = mail == null ? "Facebook user" : mail.name;
        a.mergeEmail = mail == null ? null : mail.email;
        byKey.put(a.key, a);
        return a;
    }

    /** Links the Facebook id of a Facebook-only account to a mail account, which takes its place. */
    Account merge(Account fb, String email, String password) {
        if (fb.facebookId == null) throw new ApiError("There is no Facebook sign-in to merge");
        Account target = login(email, password);
        if (target != fb) {
            if (target.facebookId != null && !target.facebookId.equals(fb.facebookId)) {
                throw new ApiError("This account is already linked to another Facebook account");
            }
            target.facebookId = fb.facebookId;
            if (fb.email == null) byKey.remove(fb.key);
        }
        return target;
    }

    /** Sends (records in the outbox) a password reset mail; the password stays until it is changed. */
    JsonObject forgotPassword(String email) {
        checkEmail(email);
        Account a = byEmail(email);
        if (a == null) throw new ApiError("There is no account with the e-mail " + email);
        outbox.add("To: " + a.email + "\nSubject: Resetting your password");
        JsonObject out = new JsonObject();
        out.addProperty("errorMsg", "A mail to reset the password was sent to " + a.email);
        return out;
    }

    JsonObject passwordState(Account a) {
        JsonObject out = new JsonObject();
        out.addProperty("hasEmail", String.valueOf(a.email != null));
        out.addProperty("hasPassword", String.valueOf(a.password != null));
        return out;
    }

    JsonObject changePassword(Account a, String oldPassword, String newPassword, String rePassword) {
        if (a.password != null && !a.password.equals(oldPassword)) throw new ApiError("The current password is wrong");
        checkPassword(newPassword);
        if (!newPassword.equals(rePassword)) throw new ApiError("The new passwords do not match");
        a.password = newPassword;
        return passwordState(a);
    }

    JsonObject profile(Account a) {
        JsonObject out = new JsonObject();
        out.addProperty("name", a.name);
        out.addProperty("email", a.email);
        out.addProperty("birthday", a.birthday);
        out.addProperty("gender", a.gender);
        return out;
    }

    JsonObject updateProfile(Account a, String name, String email, String birthday, String gender) {
        if (name == null || name.isBlank()) throw new ApiError("Please enter your name");
        checkEmail(email);
        Account other = byEmail(email);
        if (other != null && other != a) throw new ApiError("The e-mail " + email + " belongs to another account");
        if (birthday != null && !birthday.isBlank()) {
            try {
                if (LocalDate.parse(birthday, DateTimeFormatter.ofPattern("dd-MM-yyyy")).isAfter(LocalDate.now())) {
                    throw new ApiError("The birthday is in the future");
                }
            } catch (DateTimeParseException e) {
                throw new ApiError("The birthday must be given as dd-MM-yyyy");
            }
        }
        a.name = name.trim();
        a.email = email.trim();
        a.birthday = birthday == null ? "" : birthday;
        a.gender = gender == null ? "" : gender;
        return profile(a);
    }

    JsonObject notification(Account a) {
        JsonObject out = new JsonObject();
        out.addProperty("emailPermission", String.valueOf(a.emailPermission));
        return out;
    }

    JsonObject setNotification(Account a, String permission) {
        if (permission == null) throw new ApiError("The permission is missing");
        a.emailPermission = permission.equalsIgnoreCase("true") || permission.equals("1");
        return notification(a);
    }

    JsonObject loginJson(Account a, boolean merge, JsonObject prevReceiver) {
        JsonObject out = new JsonObject();
        out.addProperty("key", a.key);
        out.addProperty("userGuid", a.userGuid);
        out.addProperty("email", a.email);
        out.addProperty("name", a.name);
        out.addProperty("phone", a.phone);
        out.addProperty("facebookId", a.facebookId);
        out.addProperty("isMergeAccount", merge);
        if (merge) out.addProperty("email", a.mergeEmail);
        if (prevReceiver != null) out.add("prevReceiver", prevReceiver);
        return out;
    }

    private static void checkEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("Please enter a valid e-mail address");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new ApiError("The password must have at least 6 characters");
    }
}
