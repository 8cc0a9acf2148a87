package com.solrino.room.petanim.model;

import com.solrino.base.network.BaseData;

/**
 * The pet anim res update model data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPetAnimResUpdateModel implements BaseData {
}
