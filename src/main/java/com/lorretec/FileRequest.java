/*
 * Class with no members.
 */
package com.lorretec;

public class FileRequest {
}
