/*
 * Plain enum with no numeric codes; only the constant names identify each category.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayDocumentCategory {
    CONTRACT,
    INFORMATION_SHEET,
    SUMMARY_DOCUMENT,
    NOTIFICATIONS
}
