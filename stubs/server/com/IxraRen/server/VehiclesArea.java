// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.IxraRen.server.StandInServer.reply;
import static com.IxraRen.server.StandInServer.row;

/**
 * The user's vehicles. State: "vehicles" rows by vehicleSeqId with userId, is_default ("1" for
 * one vehicle of a user, the first one added until another is chosen) and the fields of
 * Model.MultipleRow. A registration number is registered once; a user has at most MAX_VEHICLES.
 */
public class VehiclesArea implements Area {
    static final int MAX_VEHICLES = 5;
    /** Request fields of an add/update and the MultipleRow keys they are stored under. */
    private static final String[][] FIELDS = {{"vehicle_type", "vehicleType"}, {"vehicle_model", "vehicleModel"},
            {"vehicle_regno", "RegNo"}, {"vehicle_capacity", "capacity"}, {"vehicle_kind", "vehicle_kind"},
            {"vehicle_owner_name", "vehicle_owner_name"}, {"insurer_name", "insurer_name"},
            {"insured_company_name", "insured_company_name"}, {"insurance_id", "insurance_id"},
            {"insurance_expiry_date", "insurance_expiry_date"}, {"insurance_url", "insurance_url"}, {"rc_url", "rc_url"},
            {"pucc_id", "pucc_id"}, {"emission_expiry_date", "emission_expiry_date"}, {"emission_url", "emission_url"}};

    private Store mStore;

    @Override
    public void register(StandInServer server) {
        mStore = server.store();
        server.route("/services/vehicle/getallvehicle", this::list);
        server.route("/services/vehicle/getvehiclecount", r -> mStore.find("vehicles", "userId", r.text("user_id")).size() < MAX_VEHICLES
                ? reply("1211", "You can add a vehicle", null)
                : reply("1212", "You can register at most " + MAX_VEHICLES + " vehicles.", null));
        server.route("/services/vehicle/setdefaultvehicle", this::setDefault);
        server.route("/services/vehicle/vehinsurance", this::add);
        server.route("/services/vehicle/updatevehinsurance", this::update);
        server.route("/services/vehicle/deletevehicle", r -> {
            Map<String, Object> v = mStore.get("vehicles", r.text("vehicleSeqId"));
            if (v == null || !r.text("user_id").equals(v.get("userId"))) return reply("213", "No such vehicle", null);
            mStore.remove("vehicles", r.text("vehicleSeqId"));
            if ("1".equals(v.get("is_default"))) {
                for (Map<String, Object> other : mStore.find("vehicles", "userId", r.text("user_id"))) {
                    mStore.update("vehicles", (String) other.get("vehicleSeqId"), row("is_default", "1"));
                    break;
                }
            }
            return reply("212", "Vehicle deleted", null);
        });
    }

    /** URL_ALL_VEHICLE: VehiclesData; with none, no data (VehiclesNew then shows "no vehicle"). */
    private Object list(Request r) {
        List<Map<String, Object>> vehicles = mStore.find("vehicles", "userId", r.text("user_id"));
        return vehicles.isEmpty() ? reply("215", "No vehicles", null) : reply("214", "Vehicles", vehicles);
    }

    private boolean regNoTaken(String regNo, String exceptSeqId) {
        for (Map<String, Object> v : mStore.all("vehicles")) {
            if (regNo.replace(" ", "").equalsIgnoreCase(String.valueOf(v.get("RegNo")).replace(" ", ""))
                    && !v.get("vehicleSeqId").equals(exceptSeqId)) return true;
        }
        return false;
    }

    /** URL_NEW_ADD_VEHICLE_INSURANCE: "200" added, "203" the registration number is taken (AddVehicle matches substrings). */
    private Object add(Request r) {
        String userId = r.text("user_id");
        if (mStore.get("users", userId) == null) return reply("202", "No such user", null);
        if (regNoTaken(r.text("vehicle_regno"), null)) return reply("203", "This vehicle is already registered", null);
        Map<String, Object> v = row("vehicleSeqId", "", "userId", userId,
                "is_default", mStore.find("vehicles", "userId", userId).isEmpty() ? "1" : "0");
        for (String[] f : FIELDS) v.put(f[1], r.text(f[0]));
        v = mStore.insert("vehicles", "vehicleSeqId", v);
        return reply("200", "Vehicle added", List.of(row("vehicleSeqId", v.get("vehicleSeqId"))));
    }

    /** URL_NEW_UPDATE_VEHICLE_INSURANCE: "223" updated, "222" number taken by another vehicle, "224" no such vehicle. */
    private Object update(Request r) {
        Map<String, Object> v = mStore.get("vehicles", r.text("vehicle_seq_id"));
        if (v == null || !r.text("user_id").equals(v.get("userId"))) return reply("224", "No such vehicle", null);
        if (regNoTaken(r.text("vehicle_regno"), (String) v.get("vehicleSeqId"))) {
            return reply("222", "This vehicle is already registered", null);
        }
        Map<String, Object> changes = row();
        for (String[] f : FIELDS) changes.put(f[1], r.text(f[0]));
        mStore.update("vehicles", (String) v.get("vehicleSeqId"), changes);
        return reply("223", "Vehicle updated", null);
    }

    /** URL_SET_DEFAULT_VAHICLES: userId, vehicleSeqId. */
    private Object setDefault(Request r) {
        String userId = r.text("userId");
        if (mStore.get("vehicles", r.text("vehicleSeqId")) == null) return reply("217", "No such vehicle", null);
        for (Map<String, Object> v : mStore.find("vehicles", "userId", userId)) {
            mStore.update("vehicles", (String) v.get("vehicleSeqId"), row("is_default",
                    v.get("vehicleSeqId").equals(r.text("vehicleSeqId")) ? "1" : "0"));
        }
        return reply("216", "Default vehicle set", new ArrayList<>());
    }
}
