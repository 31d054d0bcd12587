package com.pingan.network;

/**
 * Declares no fields or methods.
 */
class ApiConfig {
}
