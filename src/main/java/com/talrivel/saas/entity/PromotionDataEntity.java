package com.talrivel.saas.entity;

/**
 * Promotion centre data built on the client from two replies: the agent summary and one page of
 * promoted courses.
 */
public class PromotionDataEntity {
    private PublicEntity publicEntity;
    private ExtensionEntity extensionEntity;

    public PromotionDataEntity(PublicEntity publicEntity, ExtensionEntity extensionEntity) {
        this.publicEntity = publicEntity;
        this.extensionEntity = extensionEntity;
    }

    public PublicEntity getPublicEntity() {
        return publicEntity;
    }

    public ExtensionEntity getExtensionEntity() {
        return extensionEntity;
    }
}
