package com.oplus.sdp.databus;

import com.oplus.pantaconnect.sdk.extensions.Topic;

/**
 * Lazily created singleton that holds a log tag, cached state slots and the data bus topics.
 */
public final class DataBusManager {
    public static volatile DataBusManager instance;
    public String tag;
    public Object cachedState;
    public Object cachedListener;
    public Object cachedSession;
    public Object cachedCallback;
    public Object padConnectTopic;
    public Object castMaterialTopic;
    public Object materialFlowTopic;
    public Object linkerConnectTopic;
    public Object checkAbilityTopic;
    public Object checkAbilityBackupTopic;

    /**
     * Any type other than 1 sets every field. With type 1 all fields stay null. getInstance always
     * passes 0.
     */
    public DataBusManager(int type) {
        if (type != 1) {
            tag = "DataBusManager";
            cachedState = null;
            cachedListener = null;
            cachedSession = null;
            cachedCallback = null;
            padConnectTopic = Topic.create("Oplus_PadConnect", 0);
            castMaterialTopic = Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
            materialFlowTopic = Topic.create("MaterialFlowTopic", 0);
            linkerConnectTopic = Topic.create("Oplus_LinkerConnect", 0);
            checkAbilityTopic = Topic.create("Oplus_HeySynergy_PadConnect_CheckAbility", 0);
            checkAbilityBackupTopic = Topic.create("Oplus_HeySynergy_PadConnect_CheckAbility", 0);
        }
    }

    /**
     * Double-checked locking. The volatile field makes sure other threads only see a fully built
     * instance.
     */
    public static DataBusManager getInstance() {
        if (instance == null) {
            synchronized (DataBusManager.class) {
                if (instance == null) {
                    instance = new DataBusManager(0);
                }
            }
        }
        return instance;
    }
}
