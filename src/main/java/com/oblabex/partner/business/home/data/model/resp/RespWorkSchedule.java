/*
 * Serializable response holding a list of WorkScheduleEntity day entries.
 */
package com.oblabex.partner.business.home.data.model.resp;

import java.io.Serializable;
import java.util.List;

public class RespWorkSchedule implements Serializable {

    public List<WorkScheduleEntity> list;
}
