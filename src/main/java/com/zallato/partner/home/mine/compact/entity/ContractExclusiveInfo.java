package com.zallato.partner.home.mine.compact.entity;

/**
 * 协议所属框架合同的主信息与独家信息（frameContractMasterAndExclusiveDTO）。The app keeps it on
 * ProtocolItem but reads none of its fields.
 */
public class ContractExclusiveInfo {
}
